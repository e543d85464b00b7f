/*
 * Shows a fixed HTML help text about the app and how its parking ratings are labelled, rendered
 * once into a single TextView when the screen is created.
 */
package com.example.asidit;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

public class masinfoaparcamiento extends Activity {
    TextView masinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_masinfoaparcamiento);

        masinfo=findViewById(R.id.masinfo);

        // Html.fromHtml turns the paragraph, bold and list markup into styled text before it is
        // shown.
        masinfo.setText(Html.fromHtml("<p>ASIDIT pretende ser una herramienta de información útil para conocer qué entidades, " +
                "locales privados, y públicos de TORRENT tienen una accesibilidad razonable.</p>"+
                "<p>Para valorar los aparcamientos hay tres categorías: <b>Plaza, No zona transferencia, Correcto</b></p>"+
        "<ul><li> <b>C</b> = Correcto</li>"+
                "<li> <b>P</b> = Plaza</li>"+
                "<li> <b>NZT</b> = No zona transferencia</li></ul>"));

    }
}
