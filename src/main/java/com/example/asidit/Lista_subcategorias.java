/*
 * Immutable pair of a name and an id, set by the constructor. Lista_subcategorias_adapter shows
 * only the name.
 */
package com.example.asidit;

public class Lista_subcategorias {

    private String nombre;
    private String id;

    public Lista_subcategorias(String nombre, String id){
        this.nombre = nombre;
        this.id = id;
    }


    public String getNombre_subcategoria(){
        return nombre;
    }

    public String getId_subcategoria() {
        return id;
    }
}
