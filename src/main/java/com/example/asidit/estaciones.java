/*
 * Station list from estaciones.php. Each element's nombre, direccion, id and accesibilidad make a
 * Lista_estaciones row. The adapter is set only once all rows are read, and the rows have no tap
 * handler.
 */
package com.example.asidit;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public class estaciones extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lista);

        final ListView lista = findViewById(R.id.lista);

        Consulta.pedir(this, "estaciones.php", new HashMap<String, String>(), new Consulta.Respuesta() {
            @Override
            public void recibir(JSONArray array) throws JSONException {
                ArrayList<Lista_estaciones> items = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    items.add(new Lista_estaciones(jsonObject.getString("nombre"), jsonObject.getString("direccion"),
                            jsonObject.getString("id"), jsonObject.getString("accesibilidad")));
                }
                // If any row lacks one of the four keys, getString throws before this line.
                // Nothing is shown, and Consulta's toast appears instead.
                lista.setAdapter(new Lista_estaciones_adapter(estaciones.this, items));
            }
        });
    }
}
