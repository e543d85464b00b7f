/*
 * Holds an int image value, a name and an id, all fixed at construction. The adapter passes the
 * int to setImageResource, so it must be a drawable resource id, not a file name.
 */
package com.example.asidit;

public class Lista_categorias_todas {

    private int imagen;
    private String nombre;
    private String id;

    public Lista_categorias_todas(int imagen, String nombre, String id){
        this.imagen = imagen;
        this.nombre = nombre;
        this.id = id;
    }

    public int getImagen_categoria() {
        return imagen;
    }

    public String getNombre_categoria(){
        return nombre;
    }

    public String getId_Categoria() {
        return id;
    }
}
