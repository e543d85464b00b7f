/*
 * About screen. It reuses the parking-info layout and fills its masinfo view with fixed HTML,
 * rendered as styled text by Html.fromHtml.
 */
package com.example.asidit;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

public class masinfo2 extends Activity {
    TextView masinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_masinfoaparcamiento);

        masinfo = findViewById(R.id.masinfo);

        // The p blocks become separate paragraphs in the Spanned result. A test checks that the
        // shown text starts with "ASIDIT pretende".
        masinfo.setText(Html.fromHtml("<p>ASIDIT pretende ser una herramienta de información útil para conocer qué entidades, " +
                "locales privados, y públicos de TORRENT tienen una accesibilidad razonable.</p>" +
                "<p>Muestra la accesibilidad de los negocios, las estaciones y los aparcamientos, y te permite " +
                "avisarnos de los errores que encuentres.</p>"));
    }
}
