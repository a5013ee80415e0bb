/*
 * Serializable model of one numbered week of a reto and its days. The day list is null when the
 * week comes from Reto's short constructor.
 */
package es.evmerel.totalfitness.challenges.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SemanaPorReto implements Serializable {
	
	private static final long serialVersionUID = -1687369364063828488L;
	private int numSemana;
	private ArrayList<DiaPorSemanaPorReto> dias;
	

	public SemanaPorReto(int numSemana, ArrayList<DiaPorSemanaPorReto> dias) {
		this.numSemana = numSemana;
		this.dias = dias;
	}
	
	public int getNumSemana() {
		return numSemana;
	}
	public void setNumSemana(int numSemana) {
		this.numSemana = numSemana;
	}
	/**
	 * Returns the held list itself, not a copy.
	 */
	public ArrayList<DiaPorSemanaPorReto> getDias() {
		return dias;
	}
	public void setDias(ArrayList<DiaPorSemanaPorReto> dias) {
		this.dias = dias;
	}
	

}
