/*
 * Main activity. It loads all challenges from the database into the static retos list, shows the
 * home fragment and a side drawer menu, and signs the user in through the Google+ API client. On
 * connection it builds a Perfil from the person data and stores it with the registered flag in
 * preferences. It then checks for a new achievement and sends the profile to a web service, each
 * on a background thread, and fills the drawer header and home screen. After that, later starts
 * skip connecting and draw the stored profile.
 */
package es.evmerel.totalfitness.challenges;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;

import es.evmerel.totalfitness.challenges.UI.DialogCookies;
import es.evmerel.totalfitness.challenges.UI.DialogLogroSuperado;
import es.evmerel.totalfitness.challenges.UI.DrawerLayoutListener;
import es.evmerel.totalfitness.challenges.UI.MenuAdapter;
import es.evmerel.totalfitness.challenges.UI.MenuItem;
import es.evmerel.totalfitness.challenges.interfaces.PideVotoActivity;
import es.evmerel.totalfitness.challenges.model.Perfil;
import es.evmerel.totalfitness.challenges.model.Reto;
import es.evmerel.totalfitness.challenges.model.TFChallengesDBLogros;
import es.evmerel.totalfitness.challenges.model.TFChallengesDBRetos;
import es.evmerel.totalfitness.challenges.model.TFChallengesPreferences;
import es.evmerel.totalfitness.challenges.notifications.NotificationUtils;
import es.evmerel.totalfitness.challenges.utils.Items;
import es.evmerel.totalfitness.challenges.utils.LoadProfileImage;
import es.evmerel.totalfitness.challenges.webservices.TFChallengesWebServices;

import java.sql.SQLException;
import java.util.ArrayList;

public class Inicio extends PideVotoActivity implements OnItemClickListener, OnClickListener, ConnectionCallbacks, OnConnectionFailedListener{
	
	/**
	 * Matches the sign-in resolution result in onActivityResult.
	 */
	private static final int REQUEST_CODE_SIGN_IN = 10000;
	
	private DrawerLayout drawerLayout;
	private DrawerLayoutListener drawerLayoutListener;
	private MenuAdapter mAdapter;
	
	private GoogleApiClient mGoogleApiClient;
	/**
	 * Last failed connection result, set only in onConnectionFailed; onClick uses it to start the
	 * sign-in resolution.
	 */
	private ConnectionResult mConnectionResult;
	
	/**
	 * Shared with the fragments and VerReto, which index it by list position; it stays null until
	 * cargarRetos or VerReto fills it.
	 */
	public static ArrayList<Reto> retos;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must run before setContentView and startUI, because startUI runs the home fragment's
		// onCreateView at once and that code reads retos.
		cargarRetos();
		
		setContentView(R.layout.inicio);
		
		startUI();
		
		cargarPubli();
		cargarInterstitial();
		
		iniciarConexionGoogle();
		
		NotificationUtils.crearAlarm(this, 2);
		// The missed-notification count is reset to zero each time this activity is created.
		TFChallengesPreferences.setNumNotificacionesPerdidas(this, 0);
		
		// isFirstRun defaults to true, so the dialog shows on every creation until a false value
		// is stored under that key.
		if (getSharedPreferences("localPreferences", MODE_PRIVATE).getBoolean("isFirstRun", true)){
			new DialogCookies(this).show();
		}
	}
	
	private void cargarRetos(){
		TFChallengesDBRetos tfDB = new TFChallengesDBRetos(this);
		try{
			// If open or the query throws SQLException, retos keeps its previous value and close
			// is skipped.
			tfDB.open();
			setRetos(tfDB.getAllChallenges());
			tfDB.close();
		}catch(SQLException e){
		}
	}
	
	private void startUI(){
    	getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).replace(R.id.fragmentContent, new Frg1Inicio()).commit();
    	// Runs the commit immediately so the home fragment's views exist before onStart looks them
    	// up through this activity.
    	getSupportFragmentManager().executePendingTransactions();
    	
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ListView menuList = (ListView) findViewById(R.id.lista_lateral);
        ArrayList<MenuItem> navItems = new ArrayList<MenuItem>();
        
        drawerLayoutListener = new DrawerLayoutListener(this, getSupportFragmentManager());
        
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.LEFT);
        drawerLayout.setDrawerListener(drawerLayoutListener);
        
		TypedArray navIcons = getResources().obtainTypedArray(R.array.nav_icons);
		String[] titulos = getResources().getStringArray(R.array.nav_options);
		// Each title pairs with the icon at the same index; an entry with no resource id gives -1.
		for (int i = 0; i < titulos.length; i++) {
			navItems.add(new MenuItem(titulos[i], navIcons.getResourceId(i, -1)));
		}
		// The TypedArray is recycled once the ids are read, as the platform requires.
		navIcons.recycle();
		
        mAdapter = new MenuAdapter(this, navItems);
        
        menuList.setAdapter(mAdapter);
        menuList.setOnItemClickListener(this);
	}
	
    public void abrirMenuClicked(View v){
    	drawerLayout.openDrawer(Gravity.LEFT);
    }
    
    @Override
    public void onBackPressed() {
    	if (drawerLayout.isDrawerOpen(Gravity.LEFT))
    		drawerLayout.closeDrawer(Gravity.LEFT);
    	else
    		super.onBackPressed();
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Suggestions and About do not move the highlighted row, but every position is still
		// handed to the drawer listener before the drawer closes.
		if (position != Items.POSICION_SUGERENCIAS && position != Items.POSICION_ACERCADE){
			mAdapter.setPosicionSeleccionada(position);
			mAdapter.notifyDataSetChanged();
		}
		drawerLayoutListener.setItemSeleccionado(position);
		drawerLayout.closeDrawer(Gravity.LEFT);
	}
	
	/*** RETOS ***/
	
	public void setRetos(ArrayList<Reto> r){
		retos = r;
	}

	
	/*** GOOGLE PLAY CONNECT ***/
	
	private void iniciarConexionGoogle(){
		mGoogleApiClient = new GoogleApiClient.Builder(this)
        .addApi(Plus.API, Plus.PlusOptions.builder().build())
        .addScope(Plus.SCOPE_PLUS_LOGIN)
        .addConnectionCallbacks(this)
        .addOnConnectionFailedListener(this).build();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Unregistered users see the signed-out state and a connection attempt starts. Registered
		// users never connect here and get the stored profile.
		if (!TFChallengesPreferences.isRegistrado(this)){
			Frg1Inicio.refreshLogin(this, null, false);
			pintarPerfil(null);
			mGoogleApiClient.connect();
		} else {
			pintarPerfil(TFChallengesPreferences.getPerfil(this));
			Frg1Inicio.refreshLogin(this, null, true);
		}
	}
	
	@Override
	public void onStop(){
		// disconnect may throw when the client never connected; the error is logged and stopping
		// continues.
		try{
			mGoogleApiClient.disconnect();
		}catch(Exception e){
			Log.e("Inicio", "Has intentado desconectar y no estas conectado");
		}
		super.onStop();
	}
	
	@Override
	public void onConnected(Bundle arg0) {
		Frg1Inicio.refreshLogin(this, null, true);
		
		// Each field below starts with a default and is read in its own try block, so a value the
		// person lacks keeps its default without stopping the others.
		Person person = Plus.PeopleApi.getCurrentPerson(mGoogleApiClient);
		
		String nombre = ""; 
						try { nombre = person.getDisplayName(); } catch (Exception e) {}
		String email = "";
						try { email = Plus.AccountApi.getAccountName(mGoogleApiClient); } catch (Exception e) {}
		int sexo = 99;
						try { sexo = person.getGender(); } catch (Exception e) {}
		String idioma = "";
						try { idioma = person.getLanguage(); } catch (Exception e) {}
		int edad = 0;
						// Age is the integer midpoint of the age range: min 18 and max 20 give 19;
						// min 21 and max 24 give 22.
						try { edad = (person.getAgeRange().getMax() + person.getAgeRange().getMin()) / 2 ; } catch (Exception e) {}
		String cumple = "";
						try { cumple = person.getBirthday(); } catch (Exception e) {}
		String aboutMe = "";
						try { aboutMe = person.getAboutMe(); } catch (Exception e) {}
		int mStatus = 99;
						try { mStatus = person.getRelationshipStatus(); } catch (Exception e) {}
		String currentLocation = "";
						try { currentLocation = person.getCurrentLocation(); } catch (Exception e) {}
		String photoUrl = "";
						// Drops the last two characters of the image URL and appends 100, so a URL
						// ending in 50 ends in 100 instead.
						try { photoUrl = person.getImage().getUrl().substring(0, person.getImage().getUrl().length()-2) + "100"; } catch (Exception e) {}
		
		final Perfil usuarioConectado = new Perfil(nombre, email, sexo, idioma, edad, cumple, aboutMe, mStatus, currentLocation, photoUrl);
		
		// With the flag stored, later onStart calls skip connecting and use this saved profile.
		TFChallengesPreferences.setRegistrado(this, true);
		TFChallengesPreferences.setPerfil(this, usuarioConectado);
		
		// Comprobamos si hay un nuevo logro superado
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The database check runs off the main thread. A result of -1 means nothing new;
				// any other value is shown in a dialog posted back to the UI thread.
				final int logroSuperado = new TFChallengesDBLogros().comprobarNuevoLogroSuperado(Inicio.this);
				if (logroSuperado != -1){
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							new DialogLogroSuperado(Inicio.this, logroSuperado, true).show();
						}
					});
				}
			}
		}).start();
				
		// Enviamos el perfil al WS
		new Thread(new Runnable() {
			@Override
			public void run() {
				try{
					// A failure to send is ignored; the profile is already saved locally.
					new TFChallengesWebServices().enviarPerfil(usuarioConectado);
				} catch (Exception e){
				}
			}
		}).start();
		
		pintarPerfil(usuarioConectado);
	}
	
	private void pintarPerfil(Perfil usuarioConectado){
		// A null profile hides the drawer header with INVISIBLE, so it keeps its space. Otherwise
		// the image loader gets both the drawer and home avatars, and the home fields are filled
		// too. Any exception, such as home views absent while another fragment shows, silently
		// stops the remaining steps.
		if (usuarioConectado == null) { findViewById(R.id.linearLayoutDrawerHeaderPerfil).setVisibility(View.INVISIBLE); } else {
			try{
				findViewById(R.id.linearLayoutDrawerHeaderPerfil).setVisibility(View.VISIBLE);
				
				new LoadProfileImage((ImageView) findViewById(R.id.imageViewDrawerLayoutHeaderPerfil),
						(ImageView) findViewById(R.id.imageViewFragmentInicioPerfil)).execute(usuarioConectado.getPhotoUrl());
				((TextView) findViewById(R.id.textViewDrawerLayoutHeaderPerfilNombre)).setText(usuarioConectado.getNombre());
				((TextView) findViewById(R.id.textViewDrawerLayoutHeaderPerfilEmail)).setText(usuarioConectado.getEmail());
				
				((TextView) findViewById(R.id.textViewInicioPerfilNombre)).setText(usuarioConectado.getNombre());
				((TextView) findViewById(R.id.textViewInicioPerfilNombre)).setTypeface(null, Typeface.BOLD);
				((TextView) findViewById(R.id.textViewInicioPerfilEmail)).setText(usuarioConectado.getEmail());
			}catch(Exception e){}
		}
	}

	@Override
	public void onConnectionSuspended(int cause) {
		// Reconnects at once, whatever the suspension cause.
		mGoogleApiClient.connect();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		// The result is only stored here; its resolution starts when the user taps sign in.
		mConnectionResult = result;
		Frg1Inicio.refreshLogin(this, null, false);
	}

	@Override
	public void onClick(View v) {
		// Without available Play Services, a toast is shown and no sign-in is attempted.
		int available = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		
		if (available != ConnectionResult.SUCCESS) {
			Toast.makeText(this, "Google Play Services error", Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			// If no failed result has been stored yet, this call throws and the client connects
			// directly instead.
			mConnectionResult.startResolutionForResult(this, REQUEST_CODE_SIGN_IN);
		} catch (Exception e) {
			mGoogleApiClient.connect();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// After the sign-in resolution returns, connects again unless a connection is already
		// under way; resultCode is not checked.
		if (requestCode == REQUEST_CODE_SIGN_IN && !mGoogleApiClient.isConnecting()) {
			mGoogleApiClient.connect();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
    
}
