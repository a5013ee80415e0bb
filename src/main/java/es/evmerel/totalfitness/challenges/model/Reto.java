/*
 * Serializable model of a reto: id, week count, name, information text, image resource, muscle
 * group and its list of weeks. Progress is derived on demand by walking every week's day list.
 */
package es.evmerel.totalfitness.challenges.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Reto implements Serializable {

	private static final long serialVersionUID = -3854167619883121926L;

	private int id;
	private int numSemanas;
	private String nombre;
	private String informacion;
	private int imageResource;
	private GrupoMuscular grupoMuscular;
	private ArrayList<SemanaPorReto> semanas;

	public Reto(int id, int numSemanas, String nombre, String informacion, int imageRes, GrupoMuscular grupoMuscular, ArrayList<SemanaPorReto> semanas) {
		
		this.id = id;
		this.numSemanas = numSemanas;
		this.nombre = nombre;
		this.informacion = informacion;
		this.imageResource = imageRes;
		this.grupoMuscular = grupoMuscular;
		this.semanas = semanas;
		
	}

	/**
	 * Builds numSemanas weeks numbered from 1 with null day lists; for example, 3 gives weeks 1, 2
	 * and 3. Day lists must be set with setDias before the progress methods or the adapters
	 * iterate them.
	 */
	public Reto(int id, int numSemanas, String nombre, String informacion, int imageRes, GrupoMuscular grupoMuscular) {
		
		this.id = id;
		this.numSemanas = numSemanas;
		this.nombre = nombre;
		this.informacion = informacion;
		this.imageResource = imageRes;
		this.grupoMuscular = grupoMuscular;
		
		semanas = new ArrayList<SemanaPorReto>();
		for(int i=0; i<numSemanas; i++){
			semanas.add(new SemanaPorReto((i+1), null));
		}
		
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public int getImageResource() {
		return imageResource;
	}

	public void setImageResource(int imageResource) {
		this.imageResource = imageResource;
	}

	public int getNumSemanas() {
		return numSemanas;
	}

	/**
	 * Changing the count does not resize the list of weeks, so the two can differ.
	 */
	public void setNumSemanas(int numSemanas) {
		this.numSemanas = numSemanas;
	}

	public String getInformacion() {
		return informacion;
	}

	public void setInformacion(String informacion) {
		this.informacion = informacion;
	}

	public GrupoMuscular getGrupoMuscular() {
		return grupoMuscular;
	}

	public void setGrupoMuscular(GrupoMuscular grupoMuscular) {
		this.grupoMuscular = grupoMuscular;
	}

	/**
	 * Returns the held list itself, so changes made through it affect every reader of this reto.
	 */
	public ArrayList<SemanaPorReto> getSemanas() {
		return semanas;
	}

	public void setSemanas(ArrayList<SemanaPorReto> semanas) {
		this.semanas = semanas;
	}

	/**
	 * Counts achieved days across all weeks; two weeks of 3 days with 4 achieved give 4.
	 */
	public int getDiasConseguidos(){
		int numDias = 0;
		for(SemanaPorReto s : getSemanas()){
			for(DiaPorSemanaPorReto d  : s.getDias()){
				if(d.isConseguido())
					numDias++;
				
			}
		}
		return numDias;
	}

	/**
	 * Sums the day list sizes, so weeks of 3 and 4 days give 7.
	 */
	public int getNumDiasTotales() {
		int numDias = 0;
		for(SemanaPorReto s : getSemanas()){
			numDias += s.getDias().size();
		}
		return numDias;
	}

}
