/*
 * Holds four strings for one category row, set once by the constructor. The image getter swaps an
 * empty value, or the literal text "null", for a default file name and stores that default back in
 * the field, so later calls return it directly.
 */
package com.example.asidit;

import android.util.Log;

public class Lista_categorias {

    private String imagen;
    private String nombre;
    private String id;
    private String numero_locales;

    public Lista_categorias(String imagen, String nombre, String id, String numero_locales){
        this.imagen = imagen;
        this.nombre = nombre;
        this.id = id;
        this.numero_locales = numero_locales;
    }

    /**
     * Each call writes three info lines under the tag test: which branch ran, then the resulting
     * image name.
     */
    public String getImagen_categoria() {
        if (imagen.equals("") || imagen.equals("null")) {
            this.imagen = "default.png";
            Log.i("test", "Entra");
        }else{
            Log.i("test", "Fuera");
        }
        Log.i("test", this.imagen);
        return this.imagen;
    }

    public String getNombre_categoria(){
        return this.nombre;
    }

    public String getId_Categoria() {
        return this.id;
    }

    public String getNumero_locales() {
        return numero_locales;
    }
}
