/*
 * Category list built from app resources instead of the server. Three parallel resource arrays
 * give each row an icon, a name and an id. A tap opens subcategorias with that id, the same way
 * categorias does.
 */
package com.example.asidit;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

public class categorias_todas extends Activity {
    ArrayList<Lista_categorias_todas> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lista);

        String[] nombres = getResources().getStringArray(R.array.categorias_nombres);
        String[] ids = getResources().getStringArray(R.array.categorias_ids);
        TypedArray iconos = getResources().obtainTypedArray(R.array.categorias_iconos);
        // The loop runs over the names. ids needs at least as many entries, or ids[i] throws. An
        // icon entry that is not a resource gives 0.
        for (int i = 0; i < nombres.length; i++) {
            items.add(new Lista_categorias_todas(iconos.getResourceId(i, 0), nombres[i], ids[i]));
        }
        // The TypedArray is recycled after the loop, because it must not be read once recycled.
        iconos.recycle();

        ListView lista = findViewById(R.id.lista);
        lista.setAdapter(new Lista_categorias_todas_adapter(this, items));
        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(categorias_todas.this, subcategorias.class);
                intent.putExtra("categoria", items.get(position).getId_Categoria());
                startActivity(intent);
            }
        });
    }
}
