/*
 * Copies a prebuilt SQLite file from the app assets into the app's databases directory on first
 * use, opens it into one static handle shared by every instance, and reads challenges from it.
 * open must run before getAllChallenges or marcarDiaComoConseguido, since both use that handle.
 * getAllChallenges builds each Reto from a join row and then fills its weeks with one query per
 * week. marcarDiaComoConseguido writes a day's state to the table and mirrors it into the list
 * held by Inicio.
 */
package es.evmerel.totalfitness.challenges.model;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import es.evmerel.totalfitness.challenges.Inicio;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;

public class TFChallengesDBRetos extends SQLiteOpenHelper{

	private static final int NUM_VERSION = 1;

	private static final String DB_PATH = Environment.getDataDirectory() + "/data/es.evmerel.totalfitness.challenges/databases/";
	private static final String DB_NAME = "TFChallenges.sqlite";
	/**
	 * Static, so closing it through any instance closes it for all of them.
	 */
	private static SQLiteDatabase myDataBase;
	private final Context myContext;

	public TFChallengesDBRetos(Context context) {
		super(context, DB_NAME, null, NUM_VERSION);
		this.myContext = context;
	}

	public TFChallengesDBRetos(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		myContext = context;
	}

	@Override
	public void onCreate(SQLiteDatabase database) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

	}

	/**
	 * Only existence is tested, so a present file is never copied again, whatever its content.
	 */
	private boolean checkDataBase(){
		String myPath = DB_PATH + DB_NAME;
		File dbFile = new File(myPath);
		return dbFile.exists();
	}

	private void copyDataBase() throws IOException{
		InputStream myInput = this.myContext.getAssets().open(DB_NAME);
		String outFileName = DB_PATH + DB_NAME;

		OutputStream myOutput = new FileOutputStream(outFileName);

		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer))>0){
			myOutput.write(buffer, 0, length);
		}

		myOutput.flush();
		myOutput.close();
		myInput.close();

	}

	public void createDataBase() throws IOException{
		boolean dbExist = checkDataBase();

		if(!dbExist){
			// Opening and closing through the helper creates the databases directory and an empty
			// file, so copyDataBase has a directory to write into and then overwrites that file.
			this.getReadableDatabase().close();
			try {

				copyDataBase();

			} catch (IOException e) {
				throw new Error("Error copiando Base de Datos");
			}
		}

	}

	public void open() throws SQLException {
		// Reopens only when there is no handle or it was closed; an exception from openDatabase is
		// printed and leaves the previous handle, possibly null.
		if (myDataBase == null || !myDataBase.isOpen()) {
			try 
			{
				createDataBase();
			} catch (IOException e) {
				throw new Error("Ha sido imposible crear la Base de Datos");
			}
			String path = DB_PATH + DB_NAME;
			try 
			{
				myDataBase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			} catch (Exception ex){
				ex.printStackTrace();
			}
		}
	}

	@Override
	public void close() {
		try {
			// Any exception is swallowed, including a null handle when open never succeeded.
			myDataBase.close();
		} catch(Exception e){}
	}

	/**
	 * On an empty result the first read throws; the catch then returns whatever the list holds,
	 * and the same happens if a week query fails.
	 */
	public ArrayList<Reto> getAllChallenges(){
		ArrayList<Reto> listaRetos = new ArrayList<Reto>();

		try{
			String query = "SELECT idReto, numSemanas, Retos.nombreStrings, informacionStrings, Retos.idGrupoMuscular, GruposMusculares.nombreStrings" +
					" FROM Retos INNER JOIN GruposMusculares ON Retos.idGrupoMuscular = GruposMusculares.idGrupoMuscular";

			Cursor c = myDataBase.rawQuery(query, null);
			c.moveToFirst();
			do{
				listaRetos.add(obtenerRetoDeCursor(c));
			}while(c.moveToNext());

			c.close();

			//Obtenemos las semanas con sus respectivos dias
			for(int i=0;i<listaRetos.size();i++){
				listaRetos.get(i).setSemanas(obtenerSemanasPorReto(listaRetos.get(i)));
			}

		}catch(Exception ex){
			ex.printStackTrace();
		}

		return listaRetos;
	}

	/**
	 * Columns are read by position in the SELECT: 0 id, 1 week count, 2 and 3 string-resource
	 * names, 4 muscle group id, 5 its name resource. Icons follow a naming rule, so challenge 5 in
	 * group 2 uses drawables ic_reto5 and ic_gm2.
	 */
	private Reto obtenerRetoDeCursor(Cursor c){
		String packageName = myContext.getPackageName();
		Resources res = myContext.getResources();
		

		GrupoMuscular gm = new GrupoMuscular(c.getInt(4), myContext.getString(res.getIdentifier(c.getString(5), "string", packageName)),
				res.getIdentifier("ic_gm"+c.getInt(4), "drawable", packageName));
		
		Reto reto = new Reto(c.getInt(0), c.getInt(1), myContext.getString(res.getIdentifier(c.getString(2), "string", packageName)),
				myContext.getString(res.getIdentifier(c.getString(3), "string", packageName)), res.getIdentifier("ic_reto"+c.getInt(0), "drawable", packageName),
				gm, new ArrayList<SemanaPorReto>());
		
		return reto;
	}

	private ArrayList<SemanaPorReto> obtenerSemanasPorReto(Reto reto){
		ArrayList<SemanaPorReto> semanas = new ArrayList<SemanaPorReto>();
		// Each week from 1 to getNumSemanas needs at least one day row, because the do-while reads
		// the first row before checking the cursor.
		for(int numSemana=1;numSemana<=reto.getNumSemanas();numSemana++){

			String query = "SELECT numDia, repeticiones, conseguido, numSegDescanso FROM DiasPorReto WHERE idReto=" +
					reto.getId() + " AND numSemana=" + numSemana + "  ORDER BY numDia";

			ArrayList<DiaPorSemanaPorReto> dias = new ArrayList<DiaPorSemanaPorReto>();

			Cursor c = myDataBase.rawQuery(query, null);
			c.moveToFirst();

			do{
				dias.add(obtenerDiaDelCursor(c));
			}while(c.moveToNext());

			c.close();

			semanas.add(new SemanaPorReto(numSemana, dias));
		}

		return semanas;
	}

	/**
	 * For numSemana 2 and numDia 3 the in-memory update uses list indexes 1 and 2, so it relies on
	 * weeks and days numbered contiguously from 1 and loaded in order; conseguido 1 becomes true,
	 * any other value false.
	 */
	public void marcarDiaComoConseguido(int idReto, int numSemana, int numDia, int conseguido){
		String query = "UPDATE DiasPorReto SET conseguido="+ conseguido +" WHERE numSemana=" + numSemana + " AND numDia="+numDia +
				" AND idReto="+idReto;
		myDataBase.execSQL(query);

		for(int iReto=0;iReto<Inicio.retos.size();iReto++){
			if(Inicio.retos.get(iReto).getId()==idReto){
				Inicio.retos.get(iReto).getSemanas().get(numSemana-1).getDias().get(numDia-1).setConseguido(conseguido==1);
			}
		}
	}


	private DiaPorSemanaPorReto obtenerDiaDelCursor(Cursor c){

		return new DiaPorSemanaPorReto(c.getInt(0), c.getString(1), c.getInt(2)==1, c.getInt(3));

	}

}
