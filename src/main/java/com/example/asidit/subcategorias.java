/*
 * Subcategory list for the category id in the categoria extra. It posts that id to
 * subcategorias.php and makes a Lista_subcategorias from each element's nombre and id. A tap opens
 * negocios_todos with the row's id as the subcategoria extra. The items field links the reply
 * callback to the click listener.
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

public class subcategorias extends Activity {
    ListView lista;
    ArrayList<Lista_subcategorias> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lista);

        lista = findViewById(R.id.lista);

        HashMap<String, String> params = new HashMap<>();
        // Unlike negocios_todos, the extra is put in as read, with no empty-string default. A
        // missing extra therefore puts null into the map.
        params.put("categoria", getIntent().getStringExtra("categoria"));

        Consulta.pedir(this, "subcategorias.php", params, new Consulta.Respuesta() {
            @Override
            public void recibir(JSONArray array) throws JSONException {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    // Rows are appended in reply order, so a list position matches an index into
                    // items once the adapter below is set.
                    items.add(new Lista_subcategorias(jsonObject.getString("nombre"), jsonObject.getString("id")));
                }
                lista.setAdapter(new Lista_subcategorias_adapter(subcategorias.this, items));
            }
        });

        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This is the middle step of the chain categorias → subcategorias → negocios_todos
                // → negocio_seleccionado that deCategoriasAlNegocio walks.
                Intent intent = new Intent(subcategorias.this, negocios_todos.class);
                intent.putExtra("subcategoria", items.get(position).getId_subcategoria());
                startActivity(intent);
            }
        });
    }
}
