/*
 * These tests drive a real CalcuGUI joined to a CalcuControl by clicking its buttons on the Swing
 * event thread, then read back the text field and label. Each test starts from a fresh window made
 * in abre. Afterwards, cierra disposes every window, including ones opened by Main or by dialogs.
 */
package Calcu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Pulsa los botones de verdad de una CalcuGUI unida a su CalcuControl, como lo hace Main.
class CalcuTest {
    private CalcuGUI gui;

    @BeforeEach
    void abre() throws Exception {
        // invokeAndWait blocks until the window and controller are built on the event thread, so
        // gui is set before the test body runs.
        SwingUtilities.invokeAndWait(() -> new CalcuControl(gui = new CalcuGUI()));
    }

    @AfterEach
    void cierra() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Disposing all windows, not only gui, also closes Main's window and any leftover
            // dialog, so nothing carries into later tests.
            for (Window w : Window.getWindows()) w.dispose();
        });
    }

    @Test
    void arrancaConLaVentanaEnCero() throws Exception {
        Main.main(new String[0]);
        // This empty task runs only after the one Main queued with invokeLater, so the window
        // exists before frames are searched.
        SwingUtilities.invokeAndWait(() -> {});
        CalcuGUI ventana = null;
        for (Frame f : Frame.getFrames())
            if (f instanceof CalcuGUI && f.isVisible()) ventana = (CalcuGUI) f;
        assertNotNull(ventana);
        // Pointing gui at Main's window makes display, boton and the menu lookup read that window.
        gui = ventana;
        assertEquals("0", display());
        assertNotNull(boton("CLR"));
        assertEquals("Tipo", gui.getJMenuBar().getMenu(0).getText());
    }

    @Test
    void losNumerosSeEscribenConUnSoloPunto() throws Exception {
        pulsa("1 . 2 . 5");
        assertEquals("1.25", display());
        assertEquals("1.25", expresion());
        pulsa("+ . 5");
        assertEquals(".5", display());
        pulsa("=");
        assertEquals("1.25+.5=1.75", expresion());
    }

    @Test
    void cadaOperadorMuestraElResultadoParcial() throws Exception {
        pulsa("7 + 3 x");
        // When x is pressed, the pending 7+3 is computed, giving 10.0. After that, 10x2 gives
        // 20.0, 20-4 gives 16.0, and 16/8 gives 2.0.
        assertEquals("10.0", display());
        pulsa("2 -");
        assertEquals("20.0", display());
        pulsa("4 /");
        assertEquals("16.0", display());
        pulsa("8 =");
        assertEquals("2.0", display());
        // Pressing + then x in a row keeps only the last operator, so the expression becomes
        // 7x3=21.0.
        pulsa("7 + x 3 =");
        assertEquals("7x3=21.0", expresion());
    }

    @Test
    void igualMuestraElResultadoYSigueDesdeEl() throws Exception {
        pulsa("7 + 3 =");
        assertEquals("10.0", display());
        assertEquals("7+3=10.0", expresion());
        pulsa("=");
        assertEquals("10.0", display());
        assertEquals("7+3=10.0", expresion());
        // An operator pressed after = continues from the shown result, 10.0.
        pulsa("+ 2 =");
        assertEquals("10.0+2=12.0", expresion());
        pulsa("5");
        assertEquals("5", display());
        assertEquals("5", expresion());
        pulsa("+ =");
        assertEquals("5.0", display());
    }

    @Test
    void clrVuelveAlEstadoInicial() throws Exception {
        pulsa("7 x CLR");
        assertEquals("0", display());
        assertTrue(expresion().isBlank());
        pulsa("5 + 3 =");
        assertEquals("8.0", display());
    }

    @Test
    void otroTipoEsDemasiadoPedir() throws Exception {
        JMenu tipo = gui.getJMenuBar().getMenu(0);
        // The click is queued rather than awaited. The dialog is then polled for from the test
        // thread: up to 100 tries, 50 ms apart, about five seconds in all.
        SwingUtilities.invokeLater(() -> tipo.getItem(1).doClick());
        JDialog aviso = null;
        for (int i = 0; aviso == null && i < 100; i++) {
            Thread.sleep(50);
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isVisible()) aviso = (JDialog) w;
        }
        assertNotNull(aviso);
        JOptionPane mensaje = (JOptionPane) busca(aviso.getContentPane(), c -> c instanceof JOptionPane);
        assertTrue(mensaje.getMessage().toString().contains("¡¡Científica!!<br/>...demasiado pedir."));
        SwingUtilities.invokeAndWait(aviso::dispose);
        // This empty task lets events queued by dispose run before the menu selection is checked.
        SwingUtilities.invokeAndWait(() -> {});
        assertTrue(tipo.getItem(0).isSelected());
    }

    /**
     * Each space-separated token is the exact text of a button. Each click is awaited before the
     * next one. A token with no matching button makes boton return null and doClick fail.
     */
    private void pulsa(String teclas) throws Exception {
        for (String t : teclas.split(" "))
            SwingUtilities.invokeAndWait(() -> boton(t).doClick());
    }

    private AbstractButton boton(String texto) {
        return (AbstractButton) busca(gui.getContentPane(), c -> c instanceof AbstractButton && ((AbstractButton) c).getText().equals(texto));
    }

    private String display() {
        // The first JTextField found in the tree is taken as the display.
        return ((JTextField) busca(gui.getContentPane(), c -> c instanceof JTextField)).getText();
    }

    private String expresion() {
        // The first JLabel found in the tree is taken as the expression line.
        return ((JLabel) busca(gui.getContentPane(), c -> c instanceof JLabel)).getText();
    }

    /**
     * The search is depth-first and pre-order: each component is tested before its children, and
     * siblings in order. It returns null when nothing matches.
     */
    private static Component busca(Container padre, Predicate<Component> cumple) {
        for (Component c : padre.getComponents()) {
            if (cumple.test(c)) return c;
            if (c instanceof Container) {
                Component hallado = busca((Container) c, cumple);
                if (hallado != null) return hallado;
            }
        }
        return null;
    }
}
