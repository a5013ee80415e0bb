/*
 * Serializable value with a muscle group's id, name and image resource, all set once in the
 * constructor; only the id and the image have getters.
 */
package es.evmerel.totalfitness.challenges.model;

import java.io.Serializable;

/**
 * Muscle group a challenge works. Group 10 is cardio.
 */
public class GrupoMuscular implements Serializable {

	/**
	 * Fixed stream version id, so serialized instances stay readable as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 4512006842471958613L;

	private int idGrupoMuscular;
	private String nombre;
	private int imageResource;

	public GrupoMuscular(int idGrupoMuscular, String nombre, int imageResource) {
		this.idGrupoMuscular = idGrupoMuscular;
		this.nombre = nombre;
		this.imageResource = imageResource;
	}

	public int getIdGrupoMuscular() {
		return idGrupoMuscular;
	}

	public int getImageResource() {
		return imageResource;
	}

}
