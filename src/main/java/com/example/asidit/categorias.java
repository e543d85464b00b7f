/*
 * Category list filled from categorias.php. Each element gives imagen, nombre, id and
 * numero_locales. Tapping a row opens subcategorias with that row's id as the categoria extra. The
 * reply callback fills the items field and the click listener reads it, which links a tapped
 * position to its category.
 */
package com.example.asidit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public class categorias extends Activity {
    ListView lista;
    /**
     * Rows are appended in reply order, and the adapter is built from this same list. A list
     * position is therefore also an index into items.
     */
    ArrayList<Lista_categorias> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lista);

        lista = findViewById(R.id.lista);

        Consulta.pedir(this, "categorias.php", new HashMap<String, String>(), new Consulta.Respuesta() {
            @Override
            public void recibir(JSONArray array) throws JSONException {
                // If an element fails partway through, the earlier rows remain in items but no
                // adapter is ever set.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    items.add(new Lista_categorias(jsonObject.getString("imagen"), jsonObject.getString("nombre"),
                            jsonObject.getString("id"), jsonObject.getString("numero_locales")));
                }
                lista.setAdapter(new Lista_categorias_adapter(categorias.this, items));
            }
        });

        // The listener is attached before the reply arrives. No row can be tapped until the
        // callback has set the adapter.
        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(categorias.this, subcategorias.class);
                intent.putExtra("categoria", items.get(position).getId_Categoria());
                startActivity(intent);
            }
        });
    }
}
