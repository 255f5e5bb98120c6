/*
 * Runs the knock game's screens inside one activity by swapping content layouts: the menu with a
 * banner ad, the other menu layouts, one-time tutorial pages, the play screen, the results and the
 * best-score list. Button callbacks pick a stage in ScoreManager, then StartGame lays a KnockView
 * over the score layout. Touches and flings go to the Player singleton, with y flipped to count
 * from the bottom of the display. The game view and the BACK key report back through a Handler
 * whose messages this class handles: they refresh the knock count, end a game or return to the
 * menu. The professional stages also switch the Player's accelerometer listening on, and the
 * ending paths switch it off.
 */
package dorribex.weekly.knock100;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import dorribex.util.KSShared;

/**
 * Handler.Callback lets messages sent to mHandler arrive in handleMessage, and OnGestureListener
 * lets mGestureDetector report flings back here.
 */
public class MainActivity extends Activity implements
		Handler.Callback, GestureDetector.OnGestureListener {

	private GestureDetector mGestureDetector;
	private float mPastX = 0.0f;
	private float mPastY = 0.0f;
	private Handler mHandler;

	private AdView mAdView;
	/**
	 * Read once in onCreate; only the height is used, to measure touch y from the bottom, e.g. a
	 * touch at y=100 on a 480-pixel display reaches Player as 380.
	 */
	private int mDispWidth;
	private int mDispHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Player's constructor reads the activity from KSShared to get the sensor service, so
		// these must be set before the first Player.getInst() call.
		KSShared.setActivity(this);
		KSShared.setContext(this.getApplicationContext());
		// Must come before any setContentView; the first one happens in onResume.
		requestWindowFeature( Window.FEATURE_NO_TITLE );			// タイトルを消す

		// 画面サイズ取得
		WindowManager windowmanager = (WindowManager)getSystemService(WINDOW_SERVICE);
		Display disp = windowmanager.getDefaultDisplay();
		mDispWidth = disp.getWidth();
		mDispHeight = disp.getHeight();

		// The activity is both context and listener, so events fed in onTouchEvent come back to
		// onFling and the other callbacks below.
		mGestureDetector = new GestureDetector( this, this );
		// Bound to the main thread's looper, so handleMessage may change layouts whatever thread
		// sends the message.
		mHandler = new Handler( this );
	}

	///////////////////////////////////////////////////////
	//    resume
	///////////////////////////////////////////////////////
	@Override
	public void onResume() {
		super.onResume();
		// Every resume returns to the menu, so leaving the app mid-game drops the running game
		// view.
		setContentView(R.layout.menu);

		// Banner View作成
		mAdView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID" );
		// AdView をレイアウト定義した位置に挿入
		LinearLayout layout = (LinearLayout) findViewById(R.id.AdView);
		// Relies on the menu layout holding a LinearLayout with id AdView; findViewById gives null
		// otherwise.
		layout.addView(mAdView);

		// リクエスト発行
        AdRequest request = new AdRequest();

        //テストモードの設定を行います
        request.addTestDevice(AdRequest.TEST_EMULATOR);		// エミュレータ
        request.addTestDevice("YOUR_TEST_DEVICE_ID");	//HT-05D

        mAdView.loadAd(request);
	}

	///////////////////////////////////////////////////////
	//    pause
	///////////////////////////////////////////////////////
	@Override
	public void onPause() {
		super.onPause();
		// The next resume shows the menu with a new AdView, so this one and the game's sensor
		// are let go here.
		mAdView.destroy();
		Player.getInst().endPitch();
	}

	public void onRetry( View v ) {
		ScoreManager.getInst().init();
		// A professional stage listens to the accelerometer again, as its start button does.
		if( ScoreManager.getInst().getLevel() == 2 ) {
			Player.getInst().startPitch();
		}
		StartGame();
	}

	public void onMenu( View v ) {
		// Unlike onResume, no new AdView is added here.
		setContentView(R.layout.menu);
	}

	public void onQuit( View v ) {
		ScoreManager.getInst().Save();
		finish();
	}

	public void onStart1( View v ) {
		// The nine start handlers share one pattern: the first start in a group (tutorial flag 0
		// beginner, 1 senior, 2 professional) records the flag, stores a stage code 1 to 9 in
		// mTutorial and shows the tutorial page; otherwise ScoreManager.init gets stage index 0 to
		// 8, the index onResult passes to getBestScore.
		if( ScoreManager.getInst().getTutorial( 0 ) == 0 ) {
			ScoreManager.getInst().addTutorial(0);
			mTutorial = 1;
			// The next touch-down calls this handler again through mTutorial in onTouchEvent.
			setContentView(R.layout.tutorial1);
		} else {
			ScoreManager.getInst().init( 0 );
			StartGame();
		}
	}
	public void onStart2( View v ) {
		if( ScoreManager.getInst().getTutorial( 0 ) == 0 ) {
			ScoreManager.getInst().addTutorial(0);
			mTutorial = 2;
			setContentView(R.layout.tutorial1);
		} else {
			ScoreManager.getInst().init( 1 );
			StartGame();
		}
	}
	public void onStart3( View v ) {
		if( ScoreManager.getInst().getTutorial( 0 ) == 0 ) {
			ScoreManager.getInst().addTutorial(0);
			mTutorial = 3;
			setContentView(R.layout.tutorial1);
		} else {
			ScoreManager.getInst().init( 2 );
			StartGame();
		}
	}

	/**
	 * Senior group: tutorial flag 1, stage indices 3 to 5, codes 4 to 6.
	 */
	public void onStart1s( View v ) {
		if( ScoreManager.getInst().getTutorial( 1 ) == 0 ) {
			ScoreManager.getInst().addTutorial(1);
			mTutorial = 4;
			setContentView(R.layout.tutorial2);
		} else {
			ScoreManager.getInst().init( 3 );
			StartGame();
		}
	}
	public void onStart2s( View v ) {
		if( ScoreManager.getInst().getTutorial( 1 ) == 0 ) {
			ScoreManager.getInst().addTutorial(1);
			mTutorial = 5;
			setContentView(R.layout.tutorial2);
		} else {
			ScoreManager.getInst().init( 4 );
			StartGame();
		}
	}
	public void onStart3s( View v ) {
		if( ScoreManager.getInst().getTutorial( 1 ) == 0 ) {
			ScoreManager.getInst().addTutorial(1);
			mTutorial = 6;
			setContentView(R.layout.tutorial2);
		} else {
			ScoreManager.getInst().init( 5 );
			StartGame();
		}
	}

	/**
	 * Professional group: tutorial flag 2, stage indices 6 to 8, codes 7 to 9.
	 */
	public void onStart1p( View v ) {
		if( ScoreManager.getInst().getTutorial( 2 ) == 0 ) {
			ScoreManager.getInst().addTutorial(2);
			mTutorial = 7;
			setContentView(R.layout.tutorial3);
		} else {
			ScoreManager.getInst().init( 6 );
			// Only professional modes listen to the accelerometer. endPitch unregisters it on
			// result, on BACK, on pause and on message 1.
			Player.getInst().startPitch();
			StartGame();
		}
	}
	public void onStart2p( View v ) {
		if( ScoreManager.getInst().getTutorial( 2 ) == 0 ) {
			ScoreManager.getInst().addTutorial(2);
			mTutorial = 8;
			setContentView(R.layout.tutorial3);
		} else {
			ScoreManager.getInst().init( 7 );
			Player.getInst().startPitch();
			StartGame();
		}
	}
	public void onStart3p( View v ) {
		if( ScoreManager.getInst().getTutorial( 2 ) == 0 ) {
			ScoreManager.getInst().addTutorial(2);
			mTutorial = 9;
			setContentView(R.layout.tutorial3);
		} else {
			ScoreManager.getInst().init( 8 );
			Player.getInst().startPitch();
			StartGame();
		}
	}

	public void onGameStart( View v ) {
		setContentView(R.layout.menu2);
	}

	public void onResult( View v ) {
		// Rows are numbered 1 to 3 within each group by offsetting the stage index, e.g. index 4
		// gives "Senior Stage2".
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1 );
		int i;
		for( i = 0; i < 3; i++ ) {
			adapter.add("Beginner Stage" + String.valueOf( i + 1 ) +" : " + ScoreManager.getInst().getBestScore( i, 0 ));
		}
		for( i = 3; i < 6; i++ ) {
			adapter.add("Senior Stage" + String.valueOf( i - 2 ) +" : " + ScoreManager.getInst().getBestScore( i, 0 ));
		}
		for( i = 6; i < 9; i++ ) {
			adapter.add("Professional Stage" + String.valueOf( i - 5 ) +" : " + ScoreManager.getInst().getBestScore( i, 0 ));
		}

		// The best layout's root must be a ListView for this cast; inflated without a parent, it
		// becomes the whole content.
		ListView listView = (ListView) getLayoutInflater().inflate(R.layout.best, null);
		this.setContentView(listView);
		listView.setAdapter(adapter);
	}

	/**
	 * Stage code whose tutorial page is showing, or 0 when none is; onTouchEvent consumes and
	 * clears it.
	 */
	private int mTutorial = 0;

	public void StartGame() {
		// The game view gets mHandler so the game can post the 0 and -1 messages handled below.
		KnockView glsview = new KnockView( this, mHandler );
		glsview.getHolder().setFormat( PixelFormat.TRANSPARENT );
		ScoreManager.getInst().init();
		View sv = getLayoutInflater().inflate(R.layout.score, null);
		this.setContentView(sv);
		// The score layout becomes the content first, the GL view is added after it, and
		// bringToFront then moves the score layout back above the GL view in the child order.
		this.addContentView(glsview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

	    glsview.setFocusable(true);

	    sv.bringToFront();
	}

	///////////////////////////////////////////////////////
	//    消去ボタン押下
	///////////////////////////////////////////////////////
	public void onClearBest( View v ) {

		AlertDialog.Builder ad = new AlertDialog.Builder(this);

		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Both buttons share this listener, but only Yes clears the best scores.
				if( which == DialogInterface.BUTTON_POSITIVE ) {
					ScoreManager.getInst().Clear();
				}
			}
		};

		ad.setTitle( R.string.confirmtitle );
		ad.setMessage( R.string.confirm );
		ad.setPositiveButton( "Yes", listener);
		ad.setNegativeButton( "No", listener );
		ad.show();
	}

	///////////////////////////////////////////////////////
	//    キー入力
	///////////////////////////////////////////////////////
	@Override
    public boolean onKeyDown( int keyCode, KeyEvent ev ) {
		boolean bRet = false;

		Log.v( "KeyDown", "KeyCode=" + keyCode );
		switch( keyCode ) {
			case KeyEvent.KEYCODE_BACK:
				// BACK is only queued and reported as handled, so the default BACK handling does
				// not finish the activity; message -2 later shows the menu and stops the sensor.
				mHandler.sendEmptyMessage(-2);
				bRet = true;
				break;
			default:
				bRet = super.onKeyDown( keyCode, ev );
		}
		return( bRet );
	}

	public boolean onTouchEvent( MotionEvent e )
	{
		switch( e.getAction() ) {
			case MotionEvent.ACTION_DOWN:
				// A pending tutorial turns this touch-down into a call to that stage's start
				// handler, passing null as the view, which the handlers never read.
				switch( mTutorial ) {
				case 1:		onStart1( null );	break;
				case 2:		onStart2( null );	break;
				case 3:		onStart3( null );	break;
				case 4:		onStart1s( null );	break;
				case 5:		onStart2s( null );	break;
				case 6:		onStart3s( null );	break;
				case 7:		onStart1p( null );	break;
				case 8:		onStart2p( null );	break;
				case 9:		onStart3p( null );	break;
				}
				// Cleared after the call, so any code the start handler stores again is dropped as
				// well.
				mTutorial = 0;
				// Down, up and move all hand the finger position to Player, with y flipped.
				Player.getInst().onTap( e.getX(), mDispHeight - e.getY() );
	    		break;
			case MotionEvent.ACTION_UP:
				Player.getInst().onTap( e.getX(), mDispHeight - e.getY() );
				break;
			case MotionEvent.ACTION_MOVE:
				Player.getInst().onTap( e.getX(), mDispHeight - e.getY() );
				break;
			case MotionEvent.ACTION_CANCEL:
				break;
	    }

		// Every event also reaches the detector so it can follow the down, move and up sequence
		// and recognise flings.
		return( mGestureDetector.onTouchEvent( e ) );
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	@Override
	public boolean onDown(MotionEvent arg0) {
		// The detector returns this for each down, so onTouchEvent reports the down as handled.
		return true;
	}
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// 画面内をドラッグした？
		if( ( Math.abs( velocityX) > 3.0 ) && (velocityY < -3.0) ) {
			// Only flicks faster than 3 pixels per second sideways and upward pass (screen y grows
			// downward); velocities are scaled by 1/200, e.g. vx = 1000 becomes 5, and the end
			// point's y is flipped like a touch.
			Player.getInst().onFling( velocityX / 200.0f, velocityY / 200.0f, e2.getX(), mDispHeight - e2.getY() );
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Message codes: 0 refreshes the "knocks/total" text, -1 ends the game and shows results,
		// -2 is BACK, 1 only stops the sensor. The renderer sends -1 on every frame that it draws
		// after the last knock, so only the one that arrives while the game is shown counts.
		if( msg.what == 0 ) {
			TextView tv = (TextView)findViewById( R.id.scoretext );
			// Null when the score layout is not showing, e.g. after BACK, so late messages change
			// nothing.
			if( tv != null ) {
				tv.setText( new StringBuilder( String.valueOf( ScoreManager.getInst().getKnock() ) ).append( "/" ).append( ScoreManager.getInst().getKnockAll() ).toString() );
			}
		} else if( msg.what == -1 && findViewById( R.id.scoretext ) != null ) {
			// The result layout replaces the game, so the scoretext check fails for every later
			// -1.
			Player.getInst().endPitch();
			setContentView(R.layout.result);

			TextView tv = (TextView)findViewById( R.id.tvcatch );
			if( tv != null ) {
				TextView tv3 = (TextView)findViewById( R.id.tvthrow );
				// Catch and throw counts appear only in throw mode; otherwise both rows are hidden
				// and only the total shows.
				if( ScoreManager.getInst().isThrowMode() ) {
					tv.setText( "Catch : " + ScoreManager.getInst().getCatch() );
					tv3.setText( "Nice Throw : " + ScoreManager.getInst().getThrow() );
				} else {
					tv.setVisibility( TextView.INVISIBLE );
					tv3.setVisibility( TextView.INVISIBLE );
				}
				TextView tv2 = (TextView)findViewById( R.id.tvscore );
				tv2.setText( "Score : " + ScoreManager.getInst().getTotal() );

				// A positive return is shown as a rank, e.g. 3 gives "New No3 Record!!"; any other
				// value clears the text.
				int no = ScoreManager.getInst().setNewScore();
				// KSShared holds this activity since onCreate, so this looks in the result layout
				// just set.
				TextView tvrec = (TextView)KSShared.getActivity().findViewById( R.id.tvrecord );
				if( no > 0 ) {
					tvrec.setText( "New No" + String.valueOf( no ) + " Record!!" );
				} else {
					tvrec.setText( "" );
				}
			}
		} else if( msg.what == -2 ) {			// BACKボタン押下
			setContentView(R.layout.menu);
			Player.getInst().endPitch();
		} else if( msg.what == 1 ) {
			Player.getInst().endPitch();
		}
		return false;
	}

}
