/*
 * Adapts a list of Lista_estaciones for an AdapterView. The list passed in is kept and read
 * directly by getCount, getItem and getView. Each row is a details_estacion layout showing the
 * station's direccion and nombre, striped by position.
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

public class Lista_estaciones_adapter extends BaseAdapter {

    Activity activity;
    ArrayList<Lista_estaciones> items;

    public Lista_estaciones_adapter(Activity activity, ArrayList<Lista_estaciones> items) {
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
        // Constant 0, so every row has the same id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflation happens only without a recycled view, so both texts below are always
        // rewritten.
        if(view == null){
            view = inflater.inflate(R.layout.details_estacion, null);
        }

        Lista_estaciones estacion = items.get(position);

        TextView direccion = view.findViewById(R.id.direccion_estacion);
        TextView nombre = view.findViewById(R.id.nombre_estacion);

        direccion.setText(estacion.getDireccion());
        nombre.setText(estacion.getNombre());

        // Position parity picks the color: 0, 2, 4 are white and 1, 3 are tinted. The else branch
        // is needed so a recycled white view does not stay white on an odd row.
        if (0==(position%2)){
            view.setBackgroundColor(Color.WHITE);
        }else{
            view.setBackgroundColor(Color.parseColor("#f7fcfd"));
        }

        return view;
    }
}
