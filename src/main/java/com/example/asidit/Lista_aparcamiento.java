/*
 * Immutable record of three strings, all set once by the constructor and read only through
 * getters. Lista_aparcamiento_adapter reads direccion and numero_plazas to fill each row.
 */
package com.example.asidit;

public class Lista_aparcamiento {

    private String direccion;
    private String id;
    private String numero_plazas;

    public Lista_aparcamiento(String direccion, String id, String numero_plazas) {
        this.direccion = direccion;
        this.id = id;
        this.numero_plazas = numero_plazas;
    }

    public String getDireccion() {
        return direccion;
    }

    public String getNumero_plazas() {
        return numero_plazas;
    }

    /**
     * Returns the id field even though the getter's name differs from the field's.
     */
    public String getId_Aparcamiento() {
        return id;
    }
}
