/*
 * Sends the screens' requests to the server scripts. url moves a fixed https address onto another
 * host when asidit.servidor is set, and pedir posts the given map to a named script through
 * Volley. A reply that parses as a JSON array goes to the caller's Respuesta. A failed request, a
 * body that is not a JSON array, or a Respuesta that throws JSONException all end in the same
 * error toast.
 */
package com.example.asidit;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.Map;

/**
 * A query to the server's scripts. The system property asidit.servidor, when set, takes the place
 * of the host in every server address.
 */
public class Consulta {

    public interface Respuesta {
        void recibir(JSONArray array) throws JSONException;
    }

    public static String url(String url) {
        String servidor = System.getProperty("asidit.servidor");
        return servidor == null ? url : url.replaceFirst("https://[^/]+", servidor);
    }

    public static void pedir(final Activity activity, String script, final Map<String, String> params, final Respuesta respuesta) {
        StringRequest request = new StringRequest(Request.Method.POST, url("https://gestion.accesible.example/app_consultas/" + script), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Both a parse failure and a JSONException thrown inside recibir land in this
                    // catch. Callbacks can therefore call getString freely and rely on this catch
                    // for a missing key.
                    respuesta.recibir(new JSONArray(response));
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(activity.getApplicationContext(), "Ha habido un fallo disculpe las molestias", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(activity.getApplicationContext(), "Ha habido un fallo disculpe las molestias", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley reads this map to build the form-encoded POST body.
                return params;
            }
        };
        // Each call builds its own request queue. Volley delivers both listeners on the main
        // thread, so callbacks may touch views directly.
        Volley.newRequestQueue(activity).add(request);
    }
}
