/*
 * Binds Lista_negocios items into details_lista_negocios rows. getView shows the business name
 * upper-cased and its address, loads the picture with Glide from a fixed uploads prefix plus
 * getImagen_negocio() through Consulta.url, and stripes rows by position. The adapter keeps the
 * list it receives and reads it directly for count, items and rows.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class Lista_negocios_adapter extends BaseAdapter {

    Activity activity;
    ArrayList<Lista_negocios> items;

    public Lista_negocios_adapter(Activity activity, ArrayList<Lista_negocios> items) {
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
        // Always 0, so row ids carry no information about the business.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if(view == null){
            // A layout is inflated only when no recycled view is passed in; the name, the address,
            // the image and the background are all reset below.
            view = inflater.inflate(R.layout.details_lista_negocios, null);
        }

        Lista_negocios itemNegocio = items.get(position);

        ImageView imagen = view.findViewById(R.id.imagen_negocio);

        TextView nombre = view.findViewById(R.id.nombre_negocio);
        TextView direccion = view.findViewById(R.id.direccion_negocio);

        // Only the displayed text is upper-cased, using the default locale; the stored name keeps
        // its case.
        nombre.setText(itemNegocio.getNombre_negocio().toUpperCase());
        direccion.setText(itemNegocio.getDireccion_negocio());

        // The load is bound to the activity. Both caches are bypassed, so each bind downloads
        // again. Targeting a recycled ImageView replaces any load still pending there.
        Glide.with(activity)
                .load(Consulta.url("https://gestion.portal.example/uploads/negocios/"+itemNegocio.getImagen_negocio()))
                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                .into(imagen);

        // Even rows are white and odd rows get a warm tint that is unique to this list.
        if (0==(position%2)){
            view.setBackgroundColor(Color.WHITE);
        }else{
            view.setBackgroundColor(Color.parseColor("#fffbf5"));
        }

        return view;
    }
}
