/*
 * Immutable holder for the user's profile fields, all set by one ten-argument constructor and read
 * back through getters. It has no setters, so a changed profile means building a new instance.
 */
package es.evmerel.totalfitness.challenges.model;

/**
 * Google profile of the signed-in user. Stored as JSON in the preferences and sent to the web
 * service.
 */
public class Perfil {

	private String nombre;
	private String email;
	private int sexo;
	private String idioma;
	/**
	 * A single number, not a range; GoogleTest expects 21 for an 18–25 account range, and the
	 * server stores it as edadAprox.
	 */
	private int ageRange;
	private String birthday;
	private String aboutMe;
	private int estadoCivil;
	private String currentLocation;
	private String photoUrl;

	/**
	 * Argument order must match the field order; several neighbouring parameters share a type
	 * (String or int), so swapped arguments still compile.
	 */
	public Perfil(String nombre, String email, int sexo, String idioma, int ageRange, String birthday, String aboutMe,
			int estadoCivil, String currentLocation, String photoUrl) {
		this.nombre = nombre;
		this.email = email;
		this.sexo = sexo;
		this.idioma = idioma;
		this.ageRange = ageRange;
		this.birthday = birthday;
		this.aboutMe = aboutMe;
		this.estadoCivil = estadoCivil;
		this.currentLocation = currentLocation;
		this.photoUrl = photoUrl;
	}

	public String getNombre() {
		return nombre;
	}

	public String getEmail() {
		return email;
	}

	public int getSexo() {
		return sexo;
	}

	public String getIdioma() {
		return idioma;
	}

	public int getAgeRange() {
		return ageRange;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getAboutMe() {
		return aboutMe;
	}

	public int getEstadoCivil() {
		return estadoCivil;
	}

	public String getCurrentLocation() {
		return currentLocation;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

}
