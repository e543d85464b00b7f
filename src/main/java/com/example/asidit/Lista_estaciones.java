/*
 * Immutable record of four strings, nombre, direccion, id and accesibilidad, set by the
 * constructor and exposed through getters. Lista_estaciones_adapter reads nombre and direccion for
 * each row.
 */
package com.example.asidit;

public class Lista_estaciones {

    private String nombre;
    private String direccion;
    private String id;
    private String accesibilidad;

    public Lista_estaciones(String nombre, String direccion, String id, String accesibilidad) {
        this.nombre = nombre;
        this.direccion = direccion;
        this.id =  id;
        this.accesibilidad =  accesibilidad;
    }

    public String getDireccion() {
        return this.direccion;
    }

    public String getNombre(){
        return this.nombre;
    }

    /**
     * Exposes the id field under a getter name that differs from it.
     */
    public String getId_Estacion() {
        return this.id;
    }

    public String getAccesibilidad() {
        return this.accesibilidad;
    }
}
