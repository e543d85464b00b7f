/*
 * Robolectric tests that drive the screens against the local HTTP server started by Servidor,
 * which sets asidit.servidor so that Consulta sends its requests there. Helpers wait for replies
 * by polling while idling the main looper, build the next started activity from its intent, and
 * read rows back as the texts their adapters draw. Most tests start from a business page built by
 * negocio, then follow taps or menu entries. They check list contents, colors, icons, intents, and
 * the data the server stored.
 */
package com.example.asidit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import servidor.Servidor;

@RunWith(RobolectricTestRunner.class)
public class AsiditTest {
    /**
     * Every test gets the same instance, since Servidor keeps the first one in a static field. Its
     * stored avisos and data changes carry over from test to test.
     */
    Servidor servidor;

    @Before
    public void arrancar() throws Exception {
        servidor = Servidor.arrancar();
    }

    static void esperar(BooleanSupplier hecho) throws InterruptedException {
        // Polls up to 400 times at 25 ms, about 10 seconds in all. Each round idles the main
        // looper so that tasks posted there, such as Volley's reply callbacks, run between checks.
        for (int i = 0; i < 400 && !hecho.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One last check after the loop. It fails the test if the condition never held within that
        // time.
        assertTrue(hecho.getAsBoolean());
    }

    /** Opens the screen that the last tap on this one started. */
    static Activity siguiente(Activity desde) throws Exception {
        // Each call takes the oldest started intent not yet taken, so consecutive calls see
        // consecutive starts. If nothing was started it returns null, and the next line then
        // fails.
        Intent intent = shadowOf(desde).getNextStartedActivity();
        // This needs an explicit intent with a component. Dial or chooser intents cannot be opened
        // this way.
        Class<? extends Activity> clase = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible. The screen's onCreate has
        // therefore already sent its request.
        return Robolectric.buildActivity(clase, intent).setup().get();
    }

    static ListView lista(Activity activity) throws InterruptedException {
        ListView lista = activity.findViewById(R.id.lista);
        // Server-backed screens set their adapter only inside the reply callback, so a non-null
        // adapter means the reply was handled. categorias_todas sets its adapter at once.
        esperar(() -> lista.getAdapter() != null);
        return lista;
    }

    /** The texts of a row as its adapter draws it. */
    static String fila(ListView lista, int posicion) {
        // Passing a null convertView makes the adapter draw a fresh row for every call.
        return textos(lista.getAdapter().getView(posicion, null, lista)).trim();
    }

    static String textos(View vista) {
        if (vista instanceof TextView) {
            // The trailing space separates texts: views showing "MODA SOL" and "Calle Mayor 1"
            // give "MODA SOL Calle Mayor 1 ", and fila trims the end.
            return ((TextView) vista).getText() + " ";
        }
        StringBuilder textos = new StringBuilder();
        // Walks depth-first in child order. Views that are neither TextView nor ViewGroup, such as
        // images, add nothing.
        for (int i = 0; vista instanceof ViewGroup && i < ((ViewGroup) vista).getChildCount(); i++) {
            textos.append(textos(((ViewGroup) vista).getChildAt(i)));
        }
        return textos.toString();
    }

    static negocio_seleccionado negocio(String id, String nombre, String accesibilidad) throws Exception {
        // The page gets the same extras that negocios_todos sends, without going through the
        // lists.
        Intent intent = new Intent().putExtra("id", id).putExtra("nombre", nombre).putExtra("accesibilidad", accesibilidad);
        negocio_seleccionado negocio = Robolectric.buildActivity(negocio_seleccionado.class, intent).setup().get();
        TextView nombreNegocio = negocio.findViewById(R.id.nombre_negocio2);
        // Callers read the page's other fields straight after this returns, without waiting again.
        esperar(() -> nombreNegocio.length() > 0);
        return negocio;
    }

    static String texto(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int icono(View imagen) {
        // Gives the drawable resource the image was loaded from, for comparison with R.drawable
        // constants. Any view other than an ImageView fails the cast.
        return shadowOf(((ImageView) imagen).getDrawable()).getCreatedFromResId();
    }

    static int fondo(View vista) {
        // The background must be a plain ColorDrawable, or the cast fails.
        return ((ColorDrawable) vista.getBackground()).getColor();
    }

    static Activity desdeMenu(int entrada) throws Exception {
        // The menu entries belong to this page's NavigationView, so any business page serves as
        // the starting point.
        negocio_seleccionado negocio = negocio("1", "Moda Sol", "1");
        ((NavigationView) negocio.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(entrada, 0);
        // The chosen entry is expected to start exactly one activity, which siguiente then builds.
        return siguiente(negocio);
    }

    @Test
    public void deCategoriasAlNegocio() throws Exception {
        Activity inicio = Robolectric.buildActivity(categorias.class).setup().get();
        ListView categorias = lista(inicio);
        assertEquals(3, categorias.getCount());
        // The row shows the category name and its numero_locales. Servidor computes that number by
        // counting businesses across all of the category's subcategories.
        assertEquals("Comercio 1", fila(categorias, 0));

        // performItemClick calls the item click listener directly, with no row view.
        categorias.performItemClick(null, 0, 0);
        Activity subcategorias = siguiente(inicio);
        ListView subs = lista(subcategorias);
        assertEquals("Ropa", fila(subs, 0));
        assertEquals("Alimentación", fila(subs, 1));

        subs.performItemClick(null, 0, 0);
        Activity negocios = siguiente(subcategorias);
        ListView lista = lista(negocios);
        assertEquals(1, lista.getCount());
        // The upper-cased name followed by the address is what the row draws for the single
        // business in this subcategory.
        assertEquals("MODA SOL Calle Mayor 1", fila(lista, 0));

        lista.performItemClick(null, 0, 0);
        Activity negocio = siguiente(negocios);
        // The tapped row's business opens with the name it was passed.
        esperar(() -> texto(negocio, R.id.nombre_negocio2).equals("Moda Sol"));
    }

    @Test
    public void fichaConValoresQueFaltan() throws Exception {
        negocio_seleccionado negocio = negocio("2", "Bar Plaza", "2");
        assertEquals("Hostelería", texto(negocio, R.id.categoria_negocio2));
        assertEquals("N/D", texto(negocio, R.id.email2));
        assertEquals("N/D", texto(negocio, R.id.telefono2));
        assertEquals("N/D", texto(negocio, R.id.web2));
        // Code "2" gives PRACTICABLE, the medio icon and a yellow #f6d200 toolbar. The next test
        // covers "1" (green #009640) and "3" (red #e30613).
        assertEquals("PRACTICABLE", texto(negocio, R.id.nivel_accesibilidad));
        assertEquals(R.drawable.medio, icono(negocio.findViewById(R.id.accesibilidad)));
        assertEquals(Color.parseColor("#f6d200"), fondo(negocio.findViewById(R.id.toolbar)));
        assertEquals(View.GONE, negocio.findViewById(R.id.mapa).getVisibility());
        assertEquals(View.GONE, negocio.findViewById(R.id.observaciones).getVisibility());
        assertEquals(View.GONE, negocio.findViewById(R.id.label_observaciones).getVisibility());
        assertEquals("Última revisión 05/06/2020", texto(negocio, R.id.label_fecha_revision));
        // Business 2 shows the owner prompt, while business 1 leaves it empty in
        // nivelesDeAccesibilidad.
        assertEquals("¿Eres el propietario? Completa la información aquí.", texto(negocio, R.id.completar_info));
    }

    @Test
    public void nivelesDeAccesibilidad() throws Exception {
        negocio_seleccionado adaptado = negocio("1", "Moda Sol", "1");
        assertEquals("ADAPTADO", texto(adaptado, R.id.nivel_accesibilidad));
        assertEquals(R.drawable.adaptado, icono(adaptado.findViewById(R.id.accesibilidad)));
        assertEquals(Color.parseColor("#009640"), fondo(adaptado.findViewById(R.id.informe)));
        assertEquals(View.VISIBLE, adaptado.findViewById(R.id.mapa).getVisibility());
        assertEquals("Rampa en la entrada", texto(adaptado, R.id.observaciones));
        assertEquals("", texto(adaptado, R.id.completar_info));

        negocio_seleccionado noAdaptado = negocio("3", "Farmacia Centro", "3");
        assertEquals("NO ADAPTADO", texto(noAdaptado, R.id.nivel_accesibilidad));
        assertEquals(R.drawable.noadaptado, icono(noAdaptado.findViewById(R.id.accesibilidad)));
        assertEquals(Color.parseColor("#e30613"), fondo(noAdaptado.findViewById(R.id.volver)));
    }

    @Test
    public void accionesDelNegocio() throws Exception {
        negocio_seleccionado negocio = negocio("1", "Moda Sol", "1");
        negocio.findViewById(R.id.telefono2).performClick();
        Intent llamada = shadowOf(negocio).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, llamada.getAction());
        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in, without placing
        // a call.
        assertEquals("tel:961000001", llamada.getDataString());

        negocio.findViewById(R.id.email2).performClick();
        Intent correo = shadowOf(negocio).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, correo.getAction());
        // The mail intent arrives wrapped in a chooser. The inner intent sits in EXTRA_INTENT, and
        // its data ends with the address.
        assertTrue(((Intent) correo.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString().endsWith("to=info@modasol.example"));

        negocio.findViewById(R.id.web2).performClick();
        assertEquals("http://modasol.example", shadowOf(negocio).getNextStartedActivity().getDataString());
        negocio_seleccionado conHttps = negocio("3", "Farmacia Centro", "3");
        conHttps.findViewById(R.id.web2).performClick();
        assertEquals("https://farmacia.example", shadowOf(conHttps).getNextStartedActivity().getDataString());

        for (int id : new int[] {R.id.nivel_accesibilidad, R.id.accesibilidad, R.id.iconoinfo}) {
            negocio.findViewById(id).performClick();
            // Each of the three views opens a screen mentioning PRACTICABLE. siguiente takes each
            // started intent in turn, so every click is checked against its own screen.
            assertTrue(texto(siguiente(negocio), R.id.masinfo).contains("PRACTICABLE"));
        }

        negocio.findViewById(R.id.volver).performClick();
        // volver closes the page instead of starting another screen.
        assertTrue(negocio.isFinishing());
    }

    @Test
    public void avisoSinServidor() throws Exception {
        String direccion = System.getProperty("asidit.servidor");
        // Port 1 on loopback is expected to refuse the connection, which sends Volley to the error
        // listener and its toast.
        System.setProperty("asidit.servidor", "http://127.0.0.1:1");
        try {
            Robolectric.buildActivity(categorias.class).setup();
            esperar(() -> "Ha habido un fallo disculpe las molestias".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restored in finally so that later tests reach the server again. direccion is not
            // null here because the @Before server start has already set the property, and
            // setProperty would throw on null.
            System.setProperty("asidit.servidor", direccion);
        }
    }

    @Test
    public void formularioLlegaAlServidor() throws Exception {
        negocio_seleccionado negocio = negocio("1", "Moda Sol", "1");
        negocio.findViewById(R.id.informanos).performClick();
        Activity formulario = siguiente(negocio);
        ((EditText) formulario.findViewById(R.id.texto)).setText("La rampa está rota");
        formulario.findViewById(R.id.enviar).performClick();
        // formulario finishes only after the server has replied, so by the time it is finishing
        // the report is stored.
        esperar(formulario::isFinishing);

        // avisos is shared across tests and keeps growing, so the last entry is the one this test
        // sent.
        JSONObject aviso = servidor.avisos.getJSONObject(servidor.avisos.length() - 1);
        assertEquals("1", aviso.getString("id_local"));
        // The page's informanos button supplies "Local" as tipo_anomalia.
        assertEquals("Local", aviso.getString("tipo_anomalia"));
        assertEquals("La rampa está rota", aviso.getString("descripcion"));
    }

    @Test
    public void completarInfoSeGuarda() throws Exception {
        negocio_seleccionado negocio = negocio("3", "Farmacia Centro", "3");
        negocio.findViewById(R.id.completar_info).performClick();
        Activity completar = siguiente(negocio);
        ((EditText) completar.findViewById(R.id.email)).setText("hola@farmacia.example");
        completar.findViewById(R.id.enviar).performClick();
        esperar(completar::isFinishing);

        negocio_seleccionado otraVez = negocio("3", "Farmacia Centro", "3");
        // Servidor's completar_info.php writes the posted fields into its in-memory data. A new
        // page for the same business therefore shows the new email, and later tests in the same
        // run see it too.
        assertEquals("hola@farmacia.example", texto(otraVez, R.id.email2));
        // The name stays the same because only posted, non-blank fields are overwritten.
        assertEquals("Farmacia Centro", texto(otraVez, R.id.nombre_negocio2));
    }

    @Test
    public void menuInicioYNegocios() throws Exception {
        assertEquals(3, lista(desdeMenu(R.id.nav_home)).getCount());
        ListView negocios = lista(desdeMenu(R.id.negocios));
        assertEquals(3, negocios.getCount());
        // With no subcategoria extra the list is unfiltered, so all three businesses appear and
        // row 2 is the pharmacy.
        assertEquals("FARMACIA CENTRO Avenida del País Valencià 5", fila(negocios, 2));
    }

    @Test
    public void estaciones() throws Exception {
        ListView estaciones = lista(desdeMenu(R.id.estaciones));
        assertEquals(2, estaciones.getCount());
        assertEquals("Torrent Plaza de la Estación", fila(estaciones, 0));
        assertEquals(Color.WHITE, fondo(estaciones.getAdapter().getView(0, null, estaciones)));
        // The first two station rows differ in background: white, then #f7fcfd.
        assertEquals(Color.parseColor("#f7fcfd"), fondo(estaciones.getAdapter().getView(1, null, estaciones)));
    }

    @Test
    public void aparcamiento() throws Exception {
        Activity aparcamiento = desdeMenu(R.id.aparcamiento);
        ListView plazas = lista(aparcamiento);
        assertEquals("Calle Mayor 10 2 (C)", fila(plazas, 0));
        assertEquals("Plaza Mayor 1 (P, NZT)", fila(plazas, 1));
        aparcamiento.findViewById(R.id.masinfo).performClick();
        // The masinfo button opens a screen explaining the NZT abbreviation that appears in row 1.
        assertTrue(texto(siguiente(aparcamiento), R.id.masinfo).contains("NZT = No zona transferencia"));
    }

    @Test
    public void categoriasDeLaApp() throws Exception {
        Activity categorias = desdeMenu(R.id.categorias);
        ListView lista = lista(categorias);
        assertEquals(3, lista.getCount());
        assertEquals("Salud", fila(lista, 2));
        // The icon is read from a freshly drawn row 2 and compared with the Salud icon resource.
        assertEquals(R.drawable.icono_salud, icono(lista.getAdapter().getView(2, null, lista).findViewById(R.id.imagen_categoria)));

        lista.performItemClick(null, 2, 0);
        // Tapping Salud leads to a list with a single subcategory.
        ListView subcategorias = lista(siguiente(categorias));
        assertEquals(1, subcategorias.getCount());
        assertEquals("Farmacias", fila(subcategorias, 0));
    }

    @Test
    public void acercaDe() throws Exception {
        // The about entry opens a screen whose text starts the way masinfo2's text does.
        assertTrue(texto(desdeMenu(R.id.acercade), R.id.masinfo).startsWith("ASIDIT pretende"));
    }

    @Test
    public void salirCierraLaApp() throws Exception {
        // salir calls finishAffinity during onCreate, so the built activity is already finishing.
        assertTrue(desdeMenu(R.id.salir).isFinishing());
    }
}
