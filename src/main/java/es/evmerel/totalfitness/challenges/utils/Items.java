/*
 * Fixed integer positions numbered 0 to 5, one constant for each of six consecutive slots.
 */
package es.evmerel.totalfitness.challenges.utils;

public class Items {

	public static final int POSICION_INICIO = 0;
	public static final int POSICION_RETOS = 1;
	public static final int POSICION_LOGROS = 2;
	public static final int POSICION_TIENDA = 3;
	public static final int POSICION_SUGERENCIAS = 4;
	public static final int POSICION_ACERCADE = 5;

}
