/*
 * Carries every option of the settings screen as a plain field, so calculation code reads one
 * object instead of asking the preferences for each option. The screen and
 * ChartCalculator.settings() must use the same key for each field. A key renamed on one side is no
 * longer found by the other.
 */
package app.chart;

/**
 * The settings screen's values, read from the app's preferences by ChartCalculator.settings().
 * The screen edits the fields and writes each one back under "Preferences" + its key (shown per
 * field where the key differs from the field name).
 */
public final class ChartSettings2 {

    public boolean sidereal;
    public boolean nodes;
    public boolean yogi;
    public boolean moonProgression;         // MOON_PROGRESSION
    public boolean lagnaProgression;        // LAGNA_PROGRESSION
    public boolean cssLord;                 // CSSLord
    public boolean moonPrgCus;              // MOON_PRG_CUS
    public boolean cStarLord;               // CStarLord
    public boolean srcPlanet;               // SrcPlanet
    public boolean planetPosLinks;          // PlanetPosExtLinks
    public boolean planetsTruePosition;
    public boolean screenOn;                // screenON
    public boolean varahamihira;            // IS_VARAHAMIHIRA_ASHTAKAVARGA
    public boolean thithiLordAlternate;     // ThithLordBySanjaRath
    public boolean shadbala;                // PARASHARA_SHADBALA
    public boolean vimshopakaDivSpecific;   // VIMSHOPAKA_PLANET_REL_SPECIFIC_TO_DIV
    public boolean yogiAvayogi;             // YOGI_AVAYOGI_DIV_SPECIFIC
    public boolean jaiminiArudaException;   // JAIMINI_ARUDA_EXCEPTION
    public boolean amshaAdhikanaam;         // AMSHA_ADHIKANAAM
    public boolean meshaIsKshatriya;        // MESHA_IS_KSHATRIYA
    public boolean sunAruda;                // SUN_Aruda
    public boolean moonAruda;               // MOON_Aruda
    public boolean hora24;                  // 24_HRS_HORA

    /**
     * The house system is kept as a char code in an int, so compare it with 'O', 'P' or 'E' rather
     * than with small numbers.
     */
    public int paddati;                     // house system code: 'O', 'P' or 'E'
    public int ayanamsa;
    public int ayanaChoice;
    public int sunriseIndex;                // SUNRISE, 0-2
    public int language;                    // LANGUAGE, 0-2
    public int chartStyle;                  // CHART_STYLE, 0-2

    public float customAyanaValue;
    public float daysInYear;

    public String placeDefault;             // DefaultPlace
    public String placeExtra;
}
