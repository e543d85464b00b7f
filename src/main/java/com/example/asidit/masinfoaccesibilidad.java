/*
 * Explains the three accessibility levels. It reuses the parking-info layout and puts fixed HTML,
 * rendered by Html.fromHtml, into its masinfo view.
 */
package com.example.asidit;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

public class masinfoaccesibilidad extends Activity {
    TextView masinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_masinfoaparcamiento);

        masinfo = findViewById(R.id.masinfo);

        // The bold level names match the labels ADAPTADO, PRACTICABLE and NO ADAPTADO that the
        // tests expect on a business page.
        masinfo.setText(Html.fromHtml("<p>Cada local se valora con uno de tres niveles de accesibilidad:</p>" +
                "<ul><li> <b>ADAPTADO</b> (verde): una persona en silla de ruedas puede entrar y usarlo sin ayuda.</li>" +
                "<li> <b>PRACTICABLE</b> (amarillo): se puede usar, pero con alguna dificultad o con ayuda.</li>" +
                "<li> <b>NO ADAPTADO</b> (rojo): tiene barreras que impiden su uso.</li></ul>"));
    }
}
