/*
 * Binds Lista_categorias_todas items to details_categorias_todas rows. getView sets the row's
 * image from the item's resource id and its text from the name, then stripes the row by position.
 * Unlike Lista_categorias_adapter, no network load happens: the picture comes from the app's own
 * resources.
 */
package com.example.asidit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class Lista_categorias_todas_adapter extends BaseAdapter {

    Activity activity;
    ArrayList<Lista_categorias_todas> items;

    public Lista_categorias_todas_adapter(Activity activity, ArrayList<Lista_categorias_todas> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns 0 for every row regardless of position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A recycled view skips inflation, so the image, the name and the background must all be
        // set on every call.
        if(view == null){
            view = inflater.inflate(R.layout.details_categorias_todas, null);
        }

        Lista_categorias_todas itemCategoria = items.get(position);
        ImageView imagen = view.findViewById(R.id.imagen_categoria);
        TextView nombreCategoria = view.findViewById(R.id.nombre_categoria);

        // setImageResource loads the drawable synchronously on the calling thread.
        imagen.setImageResource(itemCategoria.getImagen_categoria());
        nombreCategoria.setText(itemCategoria.getNombre_categoria());

        // Even rows are white and odd rows use a pale tint that differs from the aparcamiento and
        // estaciones lists.
        if (0 == (position % 2)) {
            view.setBackgroundColor(Color.WHITE);
        } else {
            view.setBackgroundColor(Color.parseColor("#f9fffb"));
        }

        return view;
    }




}
