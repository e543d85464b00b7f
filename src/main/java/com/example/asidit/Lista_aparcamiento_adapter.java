/*
 * Feeds a list of Lista_aparcamiento to an AdapterView. getCount and getItem read straight from
 * the list handed to the constructor, which the adapter keeps without copying. getView binds one
 * row at a time, writing the item's direccion and numero_plazas into a details_aparcamiento layout
 * and striping rows by position.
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

public class Lista_aparcamiento_adapter extends BaseAdapter {

    Activity activity;
    ArrayList<Lista_aparcamiento> items;

    public Lista_aparcamiento_adapter(Activity activity, ArrayList<Lista_aparcamiento> items) {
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
        // Every position reports id 0, so row ids never tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A recycled convertView is reused as is, and a new layout is inflated only when none is
        // passed in. Each text and the background are therefore rewritten on every call, so no
        // values carry over from the row the view showed before.
        if(view == null){
            view = inflater.inflate(R.layout.details_aparcamiento, null);
        }

        Lista_aparcamiento itemAparcamiento = items.get(position);

        TextView direccion = view.findViewById(R.id.direccion_aparcamiento);
        TextView plazas = view.findViewById(R.id.numero_plazas);

        direccion.setText(itemAparcamiento.getDireccion());
        plazas.setText(itemAparcamiento.getNumero_plazas());

        // Even positions are white and odd ones get a light tint. For example, positions 0 and 2
        // are white and 1 and 3 are tinted. Both branches set a color because a recycled view
        // keeps its old background.
        if (0==(position%2)){
            view.setBackgroundColor(Color.WHITE);
        }else{
            view.setBackgroundColor(Color.parseColor("#f7fcfd"));
        }

        return view;
    }
}
