/*
 * Parking list screen. onCreate posts an empty map to aparcamiento.php and makes one
 * Lista_aparcamiento from each element's direccion, id and numero_plazas. It sets the list's
 * adapter only after every element is read. A separate button opens masinfoaparcamiento.
 */
package com.example.asidit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public class aparcamiento extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aparcamiento);

        final ListView lista = findViewById(R.id.lista);

        Consulta.pedir(this, "aparcamiento.php", new HashMap<String, String>(), new Consulta.Respuesta() {
            @Override
            public void recibir(JSONArray array) throws JSONException {
                // The rows are gathered in a local list first. If any element lacks a key, the
                // JSONException leaves the list with no adapter, and Consulta shows its toast
                // instead.
                ArrayList<Lista_aparcamiento> items = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    items.add(new Lista_aparcamiento(jsonObject.getString("direccion"), jsonObject.getString("id"),
                            jsonObject.getString("numero_plazas")));
                }
                // The adapter is set inside the callback because the reply arrives after onCreate
                // has returned.
                lista.setAdapter(new Lista_aparcamiento_adapter(aparcamiento.this, items));
            }
        });

        findViewById(R.id.masinfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(aparcamiento.this, masinfoaparcamiento.class));
            }
        });
    }
}
