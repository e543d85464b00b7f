/*
 * Shows the details of one business chosen on another screen. onCreate reads the business id, name
 * and accessibility code from the intent extras, then posts the id to a server endpoint with
 * Volley. The JSON array reply fills the text labels, the embedded map, the photo and the tap
 * handlers. The toolbar title and the tint of the toolbar and section headers come from the
 * extras, not from the reply, so they are set at once while the request is still pending. The
 * drawer menu starts the app's other screens.
 */
package com.example.asidit;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.navigation.NavigationView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class negocio_seleccionado extends AppCompatActivity {
    /**
     * Built in onCreate and reused by onSupportNavigateUp, so both use the same set of top-level
     * destinations and the same drawer.
     */
    private AppBarConfiguration mAppBarConfiguration;

    TextView textView_nombre;
    TextView textView_nombre_resultado;
    TextView textView_direccion;
    TextView textView_direccion_resultado;
    TextView textView_email;
    TextView textView_email_resultado;
    TextView textView_tel;
    TextView textView_tel_resultado;
    TextView textView_observaciones;
    TextView textView_web;
    TextView textView_web_resultado;
    TextView textView_categoria;
    TextView textView_categoria_resultado;
    ImageView imageView_accesibilidad;
    TextView textView_accesibilidad;
    TextView textView_informanos;
    TextView textView_completar_info;
    Button volver;
    WebView webView;
    ImageView imagen_negocio;

    Bundle datos;
    /**
     * Set from the "id" extra before the request is queued; getParams and the "complete info" and
     * report click handlers all read it later.
     */
    String id_negocio;
    String nombre_negocio;
    /**
     * Holds the HTML of the map snippet from the last JSON object handled; "N/D" means there is no
     * map.
     */
    String mapa;

    /**
     * Built once when the class loads by passing the endpoint address through Consulta.url. Every
     * instance of the screen posts to this same address.
     */
    private static final String URL = Consulta.url("https://gestion.accesible.example/app_consultas/negocio_seleccionado.php");
    private RequestQueue requestQueue;
    private StringRequest request;

    /**
     * Label chosen from the reply's "accesibilidad" code inside the response loop, then shown in
     * textView_accesibilidad.
     */
    String nombre_accesibilidad;
    int imagen_accesibilidad;

    TextView texto_observaciones;
    ImageView iconoinfo;
    TextView info_local;
    TextView info_accesibilidad;

    /**
     * Accessibility code passed by the calling screen. It only picks the header colours; the icon
     * and label use the server's code instead.
     */
    String tipo_accesibilidad_seleccionado;

    TextView textView_provincia;
    TextView textView_localidad;
    TextView fecha_revision;

    Intent intent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_negocio_seleccionado);

        textView_nombre=findViewById(R.id.nombre_negocio);
        textView_nombre_resultado=findViewById(R.id.nombre_negocio2);
        textView_categoria=findViewById(R.id.categoria_negocio);
        textView_categoria_resultado=findViewById(R.id.categoria_negocio2);
        textView_direccion=findViewById(R.id.direccion);
        textView_direccion_resultado=findViewById(R.id.direccion2);
        textView_email=findViewById(R.id.email);
        textView_email_resultado=findViewById(R.id.email2);
        textView_tel=findViewById(R.id.telefono);
        textView_tel_resultado=findViewById(R.id.telefono2);
        textView_observaciones=findViewById(R.id.observaciones);
        textView_web=findViewById(R.id.web);
        textView_web_resultado=findViewById(R.id.web2);
        textView_localidad =findViewById(R.id.localidad2);
        textView_provincia =findViewById(R.id.provincia2);
        imageView_accesibilidad=findViewById(R.id.accesibilidad);
        textView_accesibilidad=findViewById(R.id.nivel_accesibilidad);
        textView_informanos=findViewById(R.id.informanos);
        textView_completar_info=findViewById(R.id.completar_info);
        texto_observaciones=findViewById(R.id.label_observaciones);
        volver=findViewById(R.id.volver);
        webView=findViewById(R.id.mapa);
        iconoinfo=findViewById(R.id.iconoinfo);
        info_local=findViewById(R.id.informacion);
        info_accesibilidad=findViewById(R.id.informe);
        fecha_revision =findViewById(R.id.label_fecha_revision);
        imagen_negocio=findViewById(R.id.imageView2);

        // The caller must supply the extras "id", "nombre" and "accesibilidad". The colour choice
        // at the end of onCreate calls equals on the last of these.
        datos=getIntent().getExtras();

        id_negocio= datos.getString("id");
        nombre_negocio= datos.getString("nombre");
        tipo_accesibilidad_seleccionado= datos.getString("accesibilidad");

        requestQueue= Volley.newRequestQueue(this);

        // Volley runs this listener on the main thread once the reply arrives, so the views can be
        // changed directly. Any missing key makes getString throw JSONException, which jumps to
        // the catch at the end and shows the error toast.
        request=new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray array=new JSONArray(response);
                    Log.i("test", response);

                    // Each object in the array overwrites the same views and replaces the same
                    // listeners. With several objects, the last one decides what is shown; with an
                    // empty array nothing is filled in.
                    for (int i=0;i<array.length();i++){

                        final JSONObject jsonObject=array.getJSONObject(i);
                        mapa=jsonObject.getString("mapa");

                        // When there is no map, the WebView is hidden and its layout size is
                        // forced to 0×0, so it takes up no space in the layout.
                        if(mapa.equals("N/D") || mapa==null) {
                            webView.setVisibility(View.GONE);
                            webView.requestLayout();
                            webView.getLayoutParams().height = 0;
                            webView.getLayoutParams().width = 0;
                        }

                                else{

                        // JavaScript is turned on before loadData, so scripts in the map snippet
                        // run when the HTML string is rendered.
                        webView.getSettings().setJavaScriptEnabled(true);

                        webView.loadData(mapa, "text/html", "utf-8");}

                        // A photo value of "N/D" leaves the ImageView with its layout default.
                        if (jsonObject.getString("imagen").equals("N/D") || jsonObject.getString("imagen").equals(null)) {

                        }else{

                            // The upload path with the file name appended goes through
                            // Consulta.url. Caching to disk and to memory is disabled, so each
                            // visit downloads the current photo.
                            Glide.with(negocio_seleccionado.this).load(Consulta.url("https://gestion.accesible.example/uploads/negocios/"+jsonObject.getString("imagen")))
                                    .diskCacheStrategy(DiskCacheStrategy.NONE ).skipMemoryCache( true ).into(imagen_negocio);
                            } if(jsonObject.getString("nombre").equals("N/D") || jsonObject.getString("nombre")==null
                                || jsonObject.getString("categoria").equals("N/D") || jsonObject.getString("categoria")==null
                                || jsonObject.getString("direccion").equals("N/D") || jsonObject.getString("direccion")==null
                                || jsonObject.getString("email").equals("N/D") || jsonObject.getString("email")==null
                                || jsonObject.getString("telefono").equals("N/D") ||jsonObject.getString("telefono")==null
                                || jsonObject.getString("web").equals("N/D") || jsonObject.getString("web")==null){

                            // If any one of the six contact fields comes back as "N/D", a link
                            // appears that opens completar_info with the business id. If all are
                            // filled, this view keeps its layout text and gets no click handler.
                            textView_completar_info.setText("¿Eres el propietario? Completa la información aquí.");
                        textView_completar_info.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent=new Intent(negocio_seleccionado.this, completar_info.class);
                                intent.putExtra("id", id_negocio);
                                startActivity(intent);

                                }
                            });
                            }




                        // Maps the server's code to an icon and label: "1" gives ADAPTADO, "2"
                        // gives PRACTICABLE, and any other value, such as "3" or "", falls through
                        // to NO ADAPTADO.
                        if (jsonObject.getString("accesibilidad").equals("1")) {
                            imageView_accesibilidad.setImageResource(R.drawable.adaptado);
                            nombre_accesibilidad = "ADAPTADO";

                        } else if(jsonObject.getString("accesibilidad").equals("2")){
                            imageView_accesibilidad.setImageResource(R.drawable.medio);
                            nombre_accesibilidad = "PRACTICABLE";

                        } else {
                            imageView_accesibilidad.setImageResource(R.drawable.noadaptado);
                            nombre_accesibilidad = "NO ADAPTADO";

                        }


                        // An empty string from the server is shown as "N/D", so the screen never
                        // shows a blank value. The same pattern repeats for each contact field
                        // below.
                        if (jsonObject.getString("nombre").equals("") || jsonObject.getString("nombre").equals(null)) {
                            textView_nombre_resultado.setText("N/D");
                        } else {
                            textView_nombre_resultado.setText(jsonObject.getString("nombre"));
                        }

                        if (jsonObject.getString("categoria").equals("") || jsonObject.getString("categoria").equals(null)) {
                            textView_categoria_resultado.setText("N/D");
                        } else {
                            textView_categoria_resultado.setText(jsonObject.getString("categoria"));
                        }

                        if (jsonObject.getString("direccion").equals("") || jsonObject.getString("direccion").equals(null)) {
                            textView_direccion_resultado.setText("N/D");
                        } else {
                            textView_direccion_resultado.setText(jsonObject.getString("direccion"));
                        }


                        if (jsonObject.getString("email").equals("") || jsonObject.getString("email").equals(null)) {
                            textView_email_resultado.setText("N/D");
                        } else {
                            textView_email_resultado.setText(jsonObject.getString("email"));
                        }


                        // For the phone, "0" also counts as missing. For example, telefono "0"
                        // shows "N/D", and "961234567" is shown as it is.
                        if (jsonObject.getString("telefono").equals("0") || jsonObject.getString("telefono").equals(null) || jsonObject.getString("telefono").equals("")) {
                            textView_tel_resultado.setText("N/D");
                        } else {
                            textView_tel_resultado.setText(jsonObject.getString("telefono"));
                        }


                        if (jsonObject.getString("web").equals("") || jsonObject.getString("web").equals(null)) {
                            textView_web_resultado.setText("N/D");
                        } else {
                            textView_web_resultado.setText(jsonObject.getString("web"));
                        }


                        if (nombre_accesibilidad.equals("") || nombre_accesibilidad.equals(null)) {
                            textView_accesibilidad.setText("N/D");
                        } else {
                            textView_accesibilidad.setText(nombre_accesibilidad);
                        }


                        // The label, the icon and the info icon all open the same accessibility
                        // explanation screen.
                        textView_accesibilidad.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent(negocio_seleccionado.this, masinfoaccesibilidad.class);
                                startActivity(intent);

                            }
                        });

                        imageView_accesibilidad.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent=new Intent(negocio_seleccionado.this, masinfoaccesibilidad.class);
                                          startActivity(intent);

                            }
                        });

                        iconoinfo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent=new Intent(negocio_seleccionado.this, masinfoaccesibilidad.class);
                                startActivity(intent);

                            }
                        });


                       // When observations are "N/D", both the heading and the text are hidden.
                       // Otherwise both are made visible again, because an earlier object in the
                       // loop may have hidden them.
                       if (jsonObject.getString("observaciones").equals("N/D") || jsonObject.getString("observaciones").equals(null)) {
                           texto_observaciones.setVisibility(View.GONE);
                           textView_observaciones.setVisibility(View.GONE);

                        } else {
                            textView_observaciones.setText(jsonObject.getString("observaciones"));
                           texto_observaciones.setVisibility(View.VISIBLE);
                            textView_observaciones.setVisibility(View.VISIBLE);

                        }
                            // Locality, province and revision date are shown without any "N/D"
                            // substitution, so the server's value appears unchanged.
                            textView_localidad.setText(jsonObject.getString("localidad"));
                            textView_provincia.setText(jsonObject.getString("provincia"));
                            fecha_revision.setText("Última revisión "+jsonObject.getString("fecha_revision"));


                      // The tap handler reads the phone again from the captured jsonObject when
                      // the view is tapped. The "N/D" shown on screen is not what gets dialled.
                      textView_tel_resultado.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                try {
                                    llamada(jsonObject.getString("telefono"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });




                        textView_email_resultado.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {

                                Intent i = new Intent(Intent.ACTION_VIEW);

                                Uri data = null;

                                try {
                                    // Builds a mailto URI with a fixed subject and body, and with
                                    // the business address as the to parameter. The chooser then
                                    // lets the user pick a mail app.
                                    data = Uri.parse("mailto:?subject=Asunto&body=Hola &to=" + jsonObject.getString("email"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                i.setData(data);
                                startActivity(Intent.createChooser(i, "Send mail..."));
                            }
                        });



                        textView_web_resultado.setOnClickListener(new View.OnClickListener() {

                            public void onClick(View v) {
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                try {
                                    if (jsonObject.getString("web").contains("http://") || jsonObject.getString("web").contains("https://")) {

                                        i.setData(Uri.parse(jsonObject.getString("web")));
                                    }else {
                                        i.setData(Uri.parse("http://" + jsonObject.getString("web")));
                                    }
                                }catch(JSONException e){
                                    e.printStackTrace();
                                }
                                startActivity(i);
                            }
                                });


                        // finish() closes this screen and returns to the one that started it.
                        volver.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();

                            }
                        });



                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Same message as the network error listener, so a reply that can't be parsed
                    // and a failed request look the same to the user.
                    Toast.makeText(getApplicationContext(),"Ha habido un fallo disculpe las molestias", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(),"Ha habido un fallo disculpe las molestias", Toast.LENGTH_SHORT).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("negocio", id_negocio);

                return params;
            }

        };

        // The request runs in the background. onCreate goes on to set up the report link, the
        // drawer and the colours before any reply arrives.
        requestQueue.add(request);


        // Wired outside the response, so reporting a problem works even when the request fails.
        // formulario receives the business id and the fixed anomaly type "Local".
        textView_informanos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(negocio_seleccionado.this, formulario.class);
               intent.putExtra("id_local", id_negocio);
                intent.putExtra("tipo_anomalia", "Local");
                startActivity(intent);
            }
        });



        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        // These menu ids count as top-level destinations. For them the toolbar shows the drawer
        // button instead of an up arrow.
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_home, R.id.salir, R.id.nav_slideshow,
                R.id.nav_tools, R.id.nav_share, R.id.nav_send)
                .setDrawerLayout(drawer)
                .build();

        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);

        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);


        // Marks the second drawer item as checked when the screen opens.
        navigationView.getMenu().getItem(1).setChecked(true);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Each case starts a new activity on top of this one. This screen stays in the
                // back stack.
                switch (item.getItemId()) {
                    case R.id.estaciones:
                        intent = new Intent(negocio_seleccionado.this, estaciones.class);
                        startActivity(intent);
                        break;

                    case R.id.negocios:
                        intent = new Intent(negocio_seleccionado.this, negocios_todos.class);
                        startActivity(intent);
                        break;

                    case R.id.aparcamiento:
                        intent = new Intent(negocio_seleccionado.this, aparcamiento.class);
                        startActivity(intent);
                        break;

                    case R.id.categorias:
                        intent = new Intent(negocio_seleccionado.this, categorias_todas.class);
                        startActivity(intent);
                        break;


                    case R.id.acercade:
                        intent = new Intent(negocio_seleccionado.this, masinfo2.class);
                        startActivity(intent);
                        break;

                    case R.id.nav_home:
                        intent = new Intent(negocio_seleccionado.this, categorias.class);
                        startActivity(intent);
                        break;

                    case R.id.salir:
                        intent = new Intent(negocio_seleccionado.this, salir.class);
                        startActivity(intent);
                        break;

                }
                // Returning false tells NavigationView not to show the tapped item as selected.
                // The item checked above stays highlighted.
                return false;
            }
        });

        // The title comes from the "nombre" extra, so it appears before the server reply and may
        // differ from the name the reply shows.
        toolbar.setTitle(nombre_negocio);


        // Code "1", code "2" and any other value each give one colour string. That colour is
        // applied to the toolbar, both section headers, the back button and the accessibility
        // label text.
        if (tipo_accesibilidad_seleccionado.equals("1")) {

            toolbar.setBackgroundColor(Color.parseColor("#009640"));
            info_local.setBackgroundColor(Color.parseColor("#009640"));
            info_accesibilidad.setBackgroundColor(Color.parseColor("#009640"));
            volver.setBackgroundColor(Color.parseColor("#009640"));
            textView_accesibilidad.setTextColor(Color.parseColor("#009640"));
        }else if (tipo_accesibilidad_seleccionado.equals("2")) {

            toolbar.setBackgroundColor(Color.parseColor("#f6d200"));
            info_local.setBackgroundColor(Color.parseColor("#f6d200"));
            info_accesibilidad.setBackgroundColor(Color.parseColor("#f6d200"));
            volver.setBackgroundColor(Color.parseColor("#f6d200"));
            textView_accesibilidad.setTextColor(Color.parseColor("#f6d200"));
        }else{
            toolbar.setBackgroundColor(Color.parseColor("#e30613"));
            info_local.setBackgroundColor(Color.parseColor("#e30613"));
            info_accesibilidad.setBackgroundColor(Color.parseColor("#e30613"));
            volver.setBackgroundColor(Color.parseColor("#e30613"));
            textView_accesibilidad.setTextColor(Color.parseColor("#e30613"));
        }

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.categorias, menu);
        // Returning true makes the inflated menu appear in the toolbar.
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // Lets the NavController handle up navigation with the drawer-aware configuration. If it
        // can't, it falls back to the default activity behaviour.
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }

    private void llamada(String telefono)
    {
        // ACTION_DIAL only opens the dialler with the number filled in. The user still has to
        // place the call, so no call permission is needed.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel",telefono,null)));
    }
}
