/*
 * Drives a four-function calculator as the listener of CalcuGUI's keys, taking each key as the
 * first character of its button text. Digits build the operand as text in display, and each
 * operator folds that operand into acumulador using the operator pressed before it. Evaluation
 * therefore runs strictly left to right, without precedence. lastKey and lastOp decide how the
 * next press is read.
 */
package Calcu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public final class CalcuControl implements ActionListener{
    private double acumulador = 0;
    private String display="0";
    private String expresion="";
    /**
     * Operator waiting to be applied by calcula. '0' means none, so the next calcula just loads
     * display into acumulador.
     */
    private char lastOp = '0';
    private char lastKey = '0';
    private CalcuGUI gui;

    /**
     * Subscribes itself at once, so gui must already hold its buttons; CalcuGUI's constructor
     * builds them before returning.
     */
    public CalcuControl(CalcuGUI gui){
        this.gui=gui;
        gui.subscribirABotones(this);
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        char tecla = ((JButton) evt.getSource()).getText().charAt(0);
        switch(tecla){
            case '-':
            case '+':
            case '/':
            case 'x': //Operadores
                if(lastKey=='='){ //no operé luego de egualar: siempre opero con el acumulador
                    gui.setExpression(expresion = acumulador + "" + tecla);
                    break;
                }
                if("+-x/".indexOf(lastKey)!=-1){ //operador tras operador: lo cambio sin volver a calcular
                    gui.setExpression(expresion = expresion.substring(0, expresion.length()-1) + tecla);
                    break;
                }
                gui.setExpression(expresion = expresion + tecla);
                // Example: for 5 + 3 x, at x lastOp is '+', so acumulador goes from 5 to 8.0 and
                // that value is shown.
                calcula();
                gui.setDisplay(acumulador + "");
                break;
            case '=':
                if(lastKey=='=')
                    break;//no volver a calcular
                if("+-x/".indexOf(lastKey)==-1) //tras un operador no hay operando nuevo
                    calcula();
                gui.setDisplay(acumulador + "");
                gui.setExpression(expresion = expresion + tecla + acumulador);
                break;
            default: //Clear
                gui.setExpression(expresion =" ");
                gui.setDisplay(display ="0");
                acumulador = 0;
                lastOp = '0';
                break;
            // '.' sits after default so that, when it is allowed, it falls through into the digit
            // cases below.
            case '.':
                if(display.contains(".") && "=+-x/".indexOf(lastKey)==-1) //un solo punto por número (tras operar empieza otro)
                    break;
            case '0':
            case '1':
            case '2':
            case '3':
            case '4':
            case '5':
            case '6':
            case '7':
            case '8':
            case '9': //números
                if(lastKey=='=' || expresion.equals("0")) //si acabo de igualar
                    expresion = "";
                if("=+-x/".indexOf(lastKey)!=-1 || display.equals("0")) //si operé ó pasó un '0'
                    display = "";
                gui.setDisplay(display+= tecla);
                gui.setExpression(expresion = expresion+tecla);
                break;
        }
        lastKey = tecla;
        // Digits never change lastOp. After '=', a newly typed number followed by an operator
        // therefore reaches calcula's default branch and starts afresh.
        if("=+-x/".indexOf(tecla)!=-1)
            lastOp=tecla;
    }
    void calcula(){
        switch(lastOp){
            case '+' -> acumulador += Double.parseDouble(display);
            case '-' -> acumulador -= Double.parseDouble(display);
            case 'x' -> acumulador *= Double.parseDouble(display);
            // Doubles don't throw on division by zero; dividing by 0 gives Infinity or NaN.
            case '/' -> acumulador /= Double.parseDouble(display);
            default -> acumulador = Double.parseDouble(display);
        }
    }
}
