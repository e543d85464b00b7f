/*
 * Holds six strings describing one business entry, set by the constructor. The image getter
 * replaces an empty value, or the text "null", with a default file name and writes it back into
 * the field, so the substitution happens once and sticks. That getter also logs under the tag test
 * on every call, which matters because the adapter calls it on every bind.
 */
package com.example.asidit;

import android.util.Log;

public class Lista_negocios {

    private String imagen;
    private String nombre;
    private String id;
    private String direccion;
    private String categoria;
    private String accesibilidad;

    public Lista_negocios(String imagen, String nombre, String id, String direccion, String categoria, String accesibilidad){
        this.imagen = imagen;
        this.nombre = nombre;
        this.id = id;
        this.direccion = direccion;
        this.categoria = categoria;
        this.accesibilidad = accesibilidad;
    }

    public String getImagen_negocio() {
        // For example, an imagen of "" becomes "default.png" and the first log line reads "Entra",
        // while "foto.png" stays unchanged and logs "Fuera".
        if (imagen.equals("") || imagen.equals("null")) {
            this.imagen = "default.png";
            Log.i("test", "Entra");
        }else{
            Log.i("test", "Fuera");
        }
        Log.i("test", this.imagen);
        return this.imagen;
    }

    public String getNombre_negocio(){
        return this.nombre;
    }

    public String getId_negocio() {
        return this.id;
    }

    public String getDireccion_negocio(){
        return this.direccion;
    }

    public String getCategoria_negocio() {
        return this.categoria;
    }

    public String getAccesibilidad_negocio() {
        return this.accesibilidad;
    }
}
