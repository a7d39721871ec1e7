/*
 * Supplies display data for the app's whip types, all keyed by the same short names such as "bull"
 * or "nine". The constructor fills one map with titles and one with description text, so every
 * instance carries identical content. The static getWhip turns a name into a drawable resource ID
 * without needing an instance. getInstance hands out a lazily created shared instance.
 */
package com.elvelor.pocketwhipfree.activity;

import java.util.HashMap;

// Holds the titles and descriptions of the available whips
public class Whips {
	/**
	 * Filled only on the first getInstance call, while whip below is built when the class loads,
	 * so the two fields hold separate instances with the same maps.
	 */
	public static Whips whips = null;
	public static Whips whip = new Whips();
	/**
	 * Maps a key to its display name, e.g. "lungeing" to "Longeing Whip"; whipBody uses the same
	 * ten keys.
	 */
	public HashMap<String,String> whipTitles = new HashMap<String, String>();
	public HashMap<String,String> whipBody = new HashMap<String, String>();
	
	
	Whips(){
		whipTitles.put("bull", "Bull Whip");
		whipTitles.put("indy", "Indy Whip");
		whipTitles.put("stock", "Stock Whip");
		whipTitles.put("nine", "Nine Tails Whip");
		whipTitles.put("signal", "Signal Whip");
		whipTitles.put("lungeing", "Longeing Whip");
		whipTitles.put("romal", "Romal Whip");
		whipTitles.put("riding", "Riding Whip");
		whipTitles.put("chain", "Chain Whip");
		whipTitles.put("flash", "Flash Whip");
		
		whipBody.put("indy", "indy Whip");
		whipBody.put("bull", "Bull Whip");
		whipBody.put("stock", "Hee-ya! Not used to physically strike the cattle but that ear-splitting sound will surely get those doggies movin', Rawhide!");
		whipBody.put("lungeing", "Get back! The choice of Lion tamers everywhere. Great for signaling and giving direction.");
		whipBody.put("romal", "Giddy up! A four to five foot long double whip, flexible yet heavy to prevent excess swing and to aid control.");
		whipBody.put("riding", "Ooh yeah baby. A long shaft of fiberglass covered in leather or fabric. Secure the grip or 'mushroom' and unleash the 'keeper'. Designed not to leave a mark ; )");
		whipBody.put("nine", "aka 'The Cat', is a multi-tailed whip typically used by the Royal Navy to inflict severe punishment on disobedient sailors. Ouch!");
		whipBody.put("signal", "Commonly carried in the saddlebag by cowboys of the old west. This little whipper snapper can be coiled up small enough to fit into a large pocket.");
		whipBody.put("chain", "aka the Qilinbian was invented in China in the late 1900s. This pain-giver has a lash made of metal rods linked by steel rings. Nasty!");
		whipBody.put("flash", "Crack this whip at night and your friends will jump like opossums caught in the headlights of an oncoming car. Too much fun.");
	}
	
	// Maps a whip name to its drawable, defaulting to the bull whip
	static public int getWhip(String whipname){
		// The starting value is also the fallback: a name that matches no branch, such as "snake",
		// returns R.drawable.bull. whipname must not be null, since equals is called on it.
		int resId = R.drawable.bull;
		if(whipname.equals("indy")){
			resId = R.drawable.indy;
		} else if(whipname.equals("bull")){
			resId = R.drawable.bull;
		} else if(whipname.equals("stock")){
			resId = R.drawable.stock;
		} else if(whipname.equals("nine")){
			resId = R.drawable.nine;
		} else if(whipname.equals("signal")){
			resId = R.drawable.signal;
		} else if(whipname.equals("lungeing")){
			resId = R.drawable.lungeing;
		} else if(whipname.equals("romal")){
			// The romal name is served by the snake drawable.
			resId = R.drawable.snake;
		} else if(whipname.equals("riding")){
			resId = R.drawable.riding;
		} else if(whipname.equals("chain")){
			resId = R.drawable.chain;
		} else if(whipname.equals("flash")){
			resId = R.drawable.flash;
		}
		
		return resId;
	}
	
	
	public void loadWhips(){
	}
	//Lazily created instance; not thread-safe
    public static Whips getInstance()
    {
        if (whips == null) { whips = new Whips(); }
        return whips;
    }
}
