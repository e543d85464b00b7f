/*
 * Binds a list of Lista_categorias to rows of details_categorias. Each row shows the category's
 * name and numero_locales, is striped by position, and starts a Glide image load into its
 * ImageView. The image address is a fixed uploads prefix plus getImagen_categoria(), which falls
 * back to a default name for empty entries, passed through Consulta.url.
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

public class Lista_categorias_adapter extends BaseAdapter {

    Activity activity;
    ArrayList<Lista_categorias> items;

    public Lista_categorias_adapter(Activity activity, ArrayList<Lista_categorias> items) {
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
        // Always 0, so ids do not distinguish categories.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A row is inflated only when no recycled view is supplied; otherwise every field below
        // overwrites what that view showed before.
        if(view == null){
            view = inflater.inflate(R.layout.details_categorias, null);
        }

            Lista_categorias itemCategoria = items.get(position);
            ImageView imagen = view.findViewById(R.id.imagen_categoria);

            TextView nombreCategoria = view.findViewById(R.id.nombre_categoria);
        TextView numero_locales = view.findViewById(R.id.numero_locales);

            nombreCategoria.setText(itemCategoria.getNombre_categoria());
            numero_locales.setText(itemCategoria.getNumero_locales());

        // Same striping as the other lists: even positions are white and odd ones tinted. Both
        // branches run because recycled views keep their previous color.
        if (0 == (position % 2)) {
            view.setBackgroundColor(Color.WHITE);
        } else {
            view.setBackgroundColor(Color.parseColor("#f7fcfd"));
        }

        // The request is tied to the activity's lifecycle. With the disk cache off and the memory
        // cache skipped, every bind fetches the image again, so scrolling back re-downloads it.
        // Loading into a recycled ImageView replaces any request still pending for that view.
        Glide.with(activity)
                .load(Consulta.url("https://gestion.portal.example/uploads/categorias/"+itemCategoria.getImagen_categoria()))
                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                .into(imagen);

        return view;
    }


}
