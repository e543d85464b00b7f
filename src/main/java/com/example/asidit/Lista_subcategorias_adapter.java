/*
 * Adapter over Lista_subcategorias that gives each item a details_lista_subcategorias row showing
 * its name. The adapter holds the caller's list and reads count, items and rows from it directly.
 * Rows alternate white and a pale tint by position.
 */
package com.example.asidit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class Lista_subcategorias_adapter extends BaseAdapter {

    Activity activity;
    ArrayList<Lista_subcategorias> items;

    public Lista_subcategorias_adapter(Activity activity, ArrayList<Lista_subcategorias> items) {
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
        // Every row returns id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new row is inflated only when convertView is null; otherwise the recycled view's text
        // and color are overwritten below.
        if(view == null){
            view = inflater.inflate(R.layout.details_lista_subcategorias, null);
        }


        Lista_subcategorias itemSubcategoria = items.get(position);

        TextView nombreSubCategoria = view.findViewById(R.id.nombre_subcategoria);
        nombreSubCategoria.setText(itemSubcategoria.getNombre_subcategoria());

        // With position 0 white, 1 tinted, 2 white, and so on, both branches must set a color so
        // that recycled rows match their new position.
        if (0 == (position % 2)) {
            view.setBackgroundColor(Color.WHITE);
        } else {
            view.setBackgroundColor(Color.parseColor("#f9fffb"));
        }
        return view;
    }
}
