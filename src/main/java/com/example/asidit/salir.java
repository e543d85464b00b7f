/*
 * Exit screen. It immediately finishes itself and the activities below it in its task that share
 * its affinity.
 */
package com.example.asidit;

import android.app.Activity;
import android.os.Bundle;

public class salir extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishAffinity();
    }
}
