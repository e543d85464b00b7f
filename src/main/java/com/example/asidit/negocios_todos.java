/*
 * Business list from negocios_todos.php, narrowed to one subcategory when the subcategoria extra
 * is present. Each element becomes a Lista_negocios row. Tapping a row opens negocio_seleccionado
 * with that business's id, nombre and accesibilidad as extras. The reply callback fills the items
 * field and the click listener reads it to match a tapped position to its business.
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

public class negocios_todos extends Activity {
    ListView lista;
    ArrayList<Lista_negocios> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lista);

        lista = findViewById(R.id.lista);

        String subcategoria = getIntent().getStringExtra("subcategoria");
        HashMap<String, String> params = new HashMap<>();
        // A missing extra becomes an empty string, so the post always carries a subcategoria key.
        // Servidor answers an empty value with every business, which is what the menu's full list
        // shows.
        params.put("subcategoria", subcategoria == null ? "" : subcategoria);

        Consulta.pedir(this, "negocios_todos.php", params, new Consulta.Respuesta() {
            @Override
            public void recibir(JSONArray array) throws JSONException {
                // Each element must have all six keys. One missing key stops the loop, and no
                // adapter is set.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    items.add(new Lista_negocios(jsonObject.getString("imagen"), jsonObject.getString("nombre"),
                            jsonObject.getString("id"), jsonObject.getString("direccion"),
                            jsonObject.getString("categoria"), jsonObject.getString("accesibilidad")));
                }
                lista.setAdapter(new Lista_negocios_adapter(negocios_todos.this, items));
            }
        });

        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter was built from items, so the tapped position indexes the same
                // business.
                Lista_negocios negocio = items.get(position);
                Intent intent = new Intent(negocios_todos.this, negocio_seleccionado.class);
                intent.putExtra("id", negocio.getId_negocio());
                intent.putExtra("nombre", negocio.getNombre_negocio());
                // This passes the level code exactly as the server sent it, not a label. The tests
                // use "1", "2" and "3".
                intent.putExtra("accesibilidad", negocio.getAccesibilidad_negocio());
                startActivity(intent);
            }
        });
    }
}
