/*
 * Form for reporting a problem with a place. At click time it posts the id_local and tipo_anomalia
 * extras of the opening intent, plus the typed description, to formulario.php. A parsed reply
 * closes the form with a thank-you toast.
 */
package com.example.asidit;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import org.json.JSONArray;

import java.util.HashMap;

public class formulario extends Activity {
    EditText texto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_formulario);

        texto = findViewById(R.id.texto);

        findViewById(R.id.enviar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> params = new HashMap<>();
                params.put("id_local", getIntent().getStringExtra("id_local"));
                params.put("tipo_anomalia", getIntent().getStringExtra("tipo_anomalia"));
                // Unlike completar_info, the description is sent as typed: untrimmed, and even
                // when empty.
                params.put("descripcion", texto.getText().toString());

                Consulta.pedir(formulario.this, "formulario.php", params, new Consulta.Respuesta() {
                    @Override
                    public void recibir(JSONArray array) {
                        Toast.makeText(getApplicationContext(), "Gracias, hemos recibido tu aviso", Toast.LENGTH_SHORT).show();
                        // Only a parsed JSON array reply closes the screen. After a failure the
                        // typed text stays in place for another try.
                        finish();
                    }
                });
            }
        });
    }
}
