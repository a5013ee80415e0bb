/*
 * Stand-in for Google Play services (not served by Maven Central): the Google+ profile of an account.
 */
package com.google.android.gms.plus.model.people;

/**
 * A concrete class filled from constructor values in this stub; in Google Play services Person is
 * an interface whose objects come from the People API.
 */
public class Person {
	private final String displayName;
	private final int gender;
	private final String language;
	private final AgeRange ageRange;
	private final String birthday;
	private final String aboutMe;
	private final int relationshipStatus;
	private final String currentLocation;
	private final Image image;

	public Person(String displayName, int gender, String language, AgeRange ageRange, String birthday, String aboutMe,
			int relationshipStatus, String currentLocation, String imageUrl) {
		this.displayName = displayName;
		this.gender = gender;
		this.language = language;
		this.ageRange = ageRange;
		this.birthday = birthday;
		this.aboutMe = aboutMe;
		this.relationshipStatus = relationshipStatus;
		this.currentLocation = currentLocation;
		this.image = new Image(imageUrl);
	}

	public String getDisplayName() { return displayName; }
	public int getGender() { return gender; }
	public String getLanguage() { return language; }
	public AgeRange getAgeRange() { return ageRange; }
	public String getBirthday() { return birthday; }
	public String getAboutMe() { return aboutMe; }
	public int getRelationshipStatus() { return relationshipStatus; }
	public String getCurrentLocation() { return currentLocation; }
	public Image getImage() { return image; }

	public static class AgeRange {
		private final int min;
		private final int max;

		public AgeRange(int min, int max) {
			this.min = min;
			this.max = max;
		}

		public int getMin() { return min; }
		public int getMax() { return max; }
	}

	public static class Image {
		private final String url;

		public Image(String url) {
			this.url = url;
		}

		public String getUrl() { return url; }
	}
}
