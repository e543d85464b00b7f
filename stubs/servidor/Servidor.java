package servidor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's PHP server, which can't be had here. It answers the scripts under
 * /app_consultas/ from stubs/datos.json, filtered by what is posted, keeps what the two forms send
 * (in memory), and serves the images under stubs/uploads/.
 */
public class Servidor {
    private static Servidor servidor;

    public final JSONArray avisos = new JSONArray();
    private final JSONObject datos;

    /** Starts the server once, on a free port of 127.0.0.1, and points the app's setting at it. */
    public static synchronized Servidor arrancar() throws Exception {
        if (servidor == null) {
            servidor = new Servidor();
        }
        return servidor;
    }

    private Servidor() throws Exception {
        datos = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/datos.json")), StandardCharsets.UTF_8));
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::atender);
        http.start();
        System.setProperty("asidit.servidor", "http://127.0.0.1:" + http.getAddress().getPort());
    }

    private void atender(HttpExchange intercambio) {
        String ruta = intercambio.getRequestURI().getPath();
        try {
            byte[] cuerpo;
            if (ruta.startsWith("/uploads/")) {
                cuerpo = Files.readAllBytes(Paths.get("stubs", ruta));
            } else {
                String enviado = new String(intercambio.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                cuerpo = responder(ruta.substring(ruta.lastIndexOf('/') + 1), parametros(enviado)).toString().getBytes(StandardCharsets.UTF_8);
                intercambio.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
            }
            intercambio.sendResponseHeaders(200, cuerpo.length);
            intercambio.getResponseBody().write(cuerpo);
        } catch (Exception e) {
            try {
                intercambio.sendResponseHeaders(e instanceof NoSuchFileException ? 404 : 500, -1);
            } catch (Exception ignorada) {
            }
        }
        intercambio.close();
    }

    private static Map<String, String> parametros(String enviado) {
        Map<String, String> parametros = new HashMap<>();
        for (String par : enviado.split("&")) {
            int igual = par.indexOf('=');
            if (igual > 0) {
                parametros.put(URLDecoder.decode(par.substring(0, igual), StandardCharsets.UTF_8),
                        URLDecoder.decode(par.substring(igual + 1), StandardCharsets.UTF_8));
            }
        }
        return parametros;
    }

    private JSONArray filtrar(String tabla, String campo, String valor) throws JSONException {
        JSONArray filas = datos.getJSONArray(tabla);
        JSONArray resultado = new JSONArray();
        for (int i = 0; i < filas.length(); i++) {
            if (filas.getJSONObject(i).getString(campo).equals(valor)) {
                resultado.put(filas.getJSONObject(i));
            }
        }
        return resultado;
    }

    private synchronized JSONArray responder(String script, Map<String, String> parametros) throws Exception {
        switch (script) {
            case "categorias.php":
                JSONArray todas = datos.getJSONArray("categorias");
                JSONArray categorias = new JSONArray();
                for (int i = 0; i < todas.length(); i++) {
                    JSONObject categoria = new JSONObject(todas.getJSONObject(i).toString());
                    JSONArray subcategorias = filtrar("subcategorias", "categoria", categoria.getString("id"));
                    int locales = 0;
                    for (int j = 0; j < subcategorias.length(); j++) {
                        locales += filtrar("negocios", "subcategoria", subcategorias.getJSONObject(j).getString("id")).length();
                    }
                    categorias.put(categoria.put("numero_locales", String.valueOf(locales)));
                }
                return categorias;
            case "subcategorias.php":
                return filtrar("subcategorias", "categoria", parametros.get("categoria"));
            case "negocios_todos.php":
                String subcategoria = parametros.get("subcategoria");
                return subcategoria == null || subcategoria.isEmpty() ? datos.getJSONArray("negocios") : filtrar("negocios", "subcategoria", subcategoria);
            case "negocio_seleccionado.php":
                return filtrar("negocios", "id", parametros.get("negocio"));
            case "estaciones.php":
            case "aparcamiento.php":
                return datos.getJSONArray(script.replace(".php", ""));
            case "formulario.php":
                JSONObject aviso = new JSONObject(parametros);
                avisos.put(aviso);
                System.out.println("Aviso recibido: " + aviso);
                return new JSONArray().put(aviso);
            case "completar_info.php":
                JSONObject negocio = filtrar("negocios", "id", parametros.remove("negocio")).getJSONObject(0);
                for (Map.Entry<String, String> campo : parametros.entrySet()) {
                    negocio.put(campo.getKey(), campo.getValue());
                }
                return new JSONArray().put(negocio);
            default:
                throw new NoSuchFileException(script);
        }
    }
}
