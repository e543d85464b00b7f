/*
 * Owner form for adding business details. On a tap of enviar it posts negocio (from the id extra)
 * to completar_info.php, plus each of six text fields that is not blank after trimming. Once a
 * JSON array comes back, it thanks the user and closes.
 */
package com.example.asidit;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import org.json.JSONArray;

import java.util.HashMap;

public class completar_info extends Activity {
    /**
     * CAMPOS and IDS are paired by index: CAMPOS[i] is the post key for the field IDS[i]. Both
     * arrays must keep the same order and length.
     */
    static final String[] CAMPOS = {"nombre", "categoria", "direccion", "email", "telefono", "web"};
    static final int[] IDS = {R.id.nombre, R.id.categoria, R.id.direccion, R.id.email, R.id.telefono, R.id.web};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completar_info);

        findViewById(R.id.enviar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> params = new HashMap<>();
                params.put("negocio", getIntent().getStringExtra("id"));
                for (int i = 0; i < CAMPOS.length; i++) {
                    String valor = ((EditText) findViewById(IDS[i])).getText().toString().trim();
                    if (!valor.isEmpty()) {
                        params.put(CAMPOS[i], valor);
                    }
                }

                Consulta.pedir(completar_info.this, "completar_info.php", params, new Consulta.Respuesta() {
                    @Override
                    public void recibir(JSONArray array) {
                        Toast.makeText(getApplicationContext(), "Gracias, hemos guardado la información", Toast.LENGTH_SHORT).show();
                        // The screen finishes only on a parsed reply. After a failed request the
                        // toast shows and the form stays open with its text.
                        finish();
                    }
                });
            }
        });
    }
}
