/*
 * Serializable model of one day in a reto week: a day number, a repetitions string, an achieved
 * flag and numSegDescanso.
 */
package es.evmerel.totalfitness.challenges.model;

import java.io.Serializable;

public class DiaPorSemanaPorReto implements Serializable {

	private static final long serialVersionUID = -1687369364063828488L;

	private int numDia;
	private String repeticiones;
	/**
	 * Adapters and achievement checks read this flag to compute progress and week or reto
	 * completion.
	 */
	private boolean conseguido;
	private int numSegDescanso;

	public DiaPorSemanaPorReto(int numDia, String repeticiones, boolean conseguido, int numSegDescanso) {
		this.numDia = numDia;
		this.repeticiones = repeticiones;
		this.conseguido = conseguido;
		this.numSegDescanso = numSegDescanso;
	}
	
	public int getNumSegDescanso() {
		return numSegDescanso;
	}

	public void setNumSegDescanso(int numSegDescanso) {
		this.numSegDescanso = numSegDescanso;
	}

	public int getNumDia() {
		return numDia;
	}

	public void setNumDia(int numDia) {
		this.numDia = numDia;
	}

	public String getRepeticiones() {
		return repeticiones;
	}

	public void setRepeticiones(String repeticiones) {
		this.repeticiones = repeticiones;
	}

	public boolean isConseguido() {
		return conseguido;
	}

	public void setConseguido(boolean conseguido) {
		this.conseguido = conseguido;
	}

}
