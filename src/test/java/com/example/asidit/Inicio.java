package com.example.asidit;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import servidor.Servidor;

/**
 * The start (README): the stand-in server, then the manifest's launcher screen under Robolectric,
 * printing each row that it shows. Left out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Inicio {

    @Test
    public void arrancar() throws Exception {
        Servidor.arrancar();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.example.asidit");
        Activity pantalla = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        ListView lista = AsiditTest.lista(pantalla);
        System.out.println(pantalla.getClass().getSimpleName() + ":");
        for (int i = 0; i < lista.getCount(); i++) {
            System.out.println("  " + AsiditTest.fila(lista, i));
        }
    }
}
