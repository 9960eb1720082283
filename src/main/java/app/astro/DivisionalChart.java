/*
 * Maps a longitude in degrees to its place in one of twenty-four divisional charts, numbered as in
 * the list above convertLongitudes. Each entry point first splits the longitude into a sign index
 * (longitude / 30, truncated) and the degrees within that sign. It then passes both to a
 * per-division method, which picks a target sign from the part the degrees fall in and stretches
 * the degrees inside that part back over a full 30-degree sign. convertLongitudes,
 * getDivisionLongitude and getAllDivisionLongitudes return longitudes, and getDivisionSignIndex
 * and countMatchingSignDivisions turn them into indexes and counts. The two Object fields hold
 * whatever the chosen constructor stores, and attach, getTagsForWorkSpec and clear2 each cast them
 * to one expected type.
 */
package app.astro;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.util.SparseIntArray;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.work.impl.WorkDatabase;

import app.chart.BoardLayout;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.SendChannel;

import org.apache.http.conn.util.DomainType;
import org.apache.http.util.Args;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class DivisionalChart {

    /**
     * Its type depends on the constructor: SparseIntArray, an empty list, BoardLayout, a
     * ConcurrentHashMap of rules, a String array, or null from the no-argument constructor.
     * getTagsForWorkSpec casts it to WorkDatabase and clear2 casts it to SparseIntArray, so each
     * works only when table holds that type.
     */
    public Object table;
    /**
     * Set beside table by each constructor: SparseIntArray, empty list, ChartCalculator, an empty
     * ConcurrentHashMap, the given Channel, or null. attach casts it to SendChannel, so only an
     * instance from the String[]/Channel constructor can use attach.
     */
    public Object helper;

    /**
     * Variant 6 stores immutable empty lists in both fields. Every other value stores a fresh
     * SparseIntArray pair, which is the layout clear2 needs.
     */
    public DivisionalChart(int variant) {
        switch (variant) {
            case 6:
                this.table = Collections.emptyList();
                this.helper = Collections.emptyList();
                return;
            default:
                this.table = new SparseIntArray();
                this.helper = new SparseIntArray();
                return;
        }
    }

    // Number of rows needed to place itemCount items, spanCount per row
    public static int countRows(int itemCount, int spanCount) {
        // column counts items placed in the current row and rows counts rows that have been
        // filled.
        int column = 0;
        int rows = 0;
        for (int i = 0; i < itemCount; i++) {
            if (++column == spanCount) {
                rows++;
                column = 0;
            } else if (column > spanCount) {
                rows++;
                column = 1;
            }
        }
        // For a positive spanCount the loop leaves column between 0 and spanCount - 1, so this
        // test adds nothing and the result is itemCount / spanCount rounded down. For example, 7
        // items with spanCount 3 end with rows 2 and column 1, so the method returns 2.
        return column + 1 > spanCount ? rows + 1 : rows;
    }

    /**
     * The tables argument is not read. offer does not suspend, and its boolean result, which says
     * whether Unit was queued, is dropped.
     */
    public void attach(Set tables) {
        Unit unit = Unit.INSTANCE;
        ((SendChannel) this.helper).offer(unit);
    }

    /**
     * Only this constructor puts a ChartCalculator settings helper in helper; the longitude and
     * sign-index methods use ChartCalculator's static modulo helpers and work on any instance.
     */
    public DivisionalChart(Context context) {
        BoardLayout boardLayout = new BoardLayout(context);
        this.table = boardLayout;
        ChartCalculator z = new ChartCalculator(context);
        this.helper = z;
    }

    // divisionalChartNumber values:
    // 0 - Rasi
    // 1 - Hora
    // 2 - Drekkana
    // 3 - Chaturthamsa
    // 4 - Saptamsa
    // 5 - Navamsa
    // 6 - Dasamsa
    // 7 - Dwadashamsa
    // 8 - Shodasamsa
    // 9 - Vimshamsa
    // 10 - Chaturvimshamsa (Siddhamsa)
    // 11 - Bhamsa or Saptavimshamsa
    // 12 - KalaHora
    // 13 - Khavedamsa
    // 14 - Akshavedamsa
    // 15 - Shashtyamsa
    // 16 - Panchamsa
    // 17 - Shashthamsa
    // 18 - Ashtamsa
    // 19 - Ekadashamsa
    // 20 - Double Navamsa
    // 21 - Dwadashamsa of Navamsa
    // 22 - Double Dwadashamsa
    // 23 - Vikamsa

    public double[] convertLongitudes(double[] longitudes, int divisionalChartNumber) {
        // Number 0 hands back the caller's own array rather than a new one, so later writes to
        // either are shared.
        if (divisionalChartNumber == 0) return longitudes;
        else{
            // A number outside 1..23 matches no branch below, so each slot keeps the default 0.0.
            double[] transformedLong = new double[longitudes.length];
            for(int i = 0; i < longitudes.length; i++){
                double longitude = longitudes[i];
                // Inputs are expected in [0, 360), which gives sign 0..11. Casting to int
                // truncates toward zero, so small negative values also land in sign 0.
                int sign = (int) (longitude / 30);
                double longitudeWithinSign = ChartCalculator.normalizeDegrees(longitude, 30);
                // Number 4 goes to getSaptamsaLongitudeAlt (seven parts). Number 6 goes to
                // getSaptamsaLongitude, whose 3-degree parts make ten per sign.
                if(divisionalChartNumber == 1) transformedLong[i] = getHoraLongitude(longitudeWithinSign, sign);
                else if(divisionalChartNumber == 2) transformedLong[i] = getDrekkanaLongitude(longitudeWithinSign, sign);
                else if(divisionalChartNumber == 3) transformedLong[i] = getChaturthamsaLongitude(longitudeWithinSign, sign);
                else if(divisionalChartNumber == 4) transformedLong[i] = getSaptamsaLongitudeAlt(longitudeWithinSign, sign);
                else if(divisionalChartNumber == 5) transformedLong[i] = getNavamsaLongitude(longitudeWithinSign, sign);
                else if(divisionalChartNumber == 6) transformedLong[i] = getSaptamsaLongitude(longitudeWithinSign, sign);
                else if(divisionalChartNumber == 7) transformedLong[i] = getDwadashamsaLongitude(longitudeWithinSign, sign);
                else if(divisionalChartNumber == 8) transformedLong[i] = getShodashamsaLongitude(longitudeWithinSign, sign);
                else if(divisionalChartNumber == 9) transformedLong[i] = getVimshamsaLongitude(longitudeWithinSign, sign);
                else if(divisionalChartNumber == 10) transformedLong[i] = getChaturvimshamsaLongitude(longitudeWithinSign, sign);
                else if(divisionalChartNumber == 11) transformedLong[i] = getSaptavimshamsaLongitude(longitudeWithinSign, sign);
                else if(divisionalChartNumber == 12) transformedLong[i] = getKalaHoraLongitude(longitudeWithinSign, sign);
                else if(divisionalChartNumber == 13) transformedLong[i] = getKshavedamsaLongitude(longitudeWithinSign, sign);
                else if(divisionalChartNumber == 14) transformedLong[i] = getAkshavedamsaLongitude(longitudeWithinSign, sign);
                else if(divisionalChartNumber == 15) transformedLong[i] = getShashtyamsaLongitude(longitudeWithinSign, sign);
                else if(divisionalChartNumber == 16) transformedLong[i] = getPanchamsaLongitude(longitudeWithinSign, sign);
                else if(divisionalChartNumber == 17) transformedLong[i] = getShashthamsaLongitude(longitudeWithinSign, sign);
                else if(divisionalChartNumber == 18) transformedLong[i] = getAshtamsaLongitude(longitudeWithinSign, sign);
                else if(divisionalChartNumber == 19) transformedLong[i] = getEkadashamsaLongitude(longitudeWithinSign, sign);
                else if(divisionalChartNumber == 20) transformedLong[i] = getDoubleNavamsaLongitude(longitudeWithinSign, sign);
                else if(divisionalChartNumber == 21) transformedLong[i] = getDwadashamsaOfNavamsaLongitude(longitudeWithinSign, sign);
                else if(divisionalChartNumber == 22) transformedLong[i] = getDoubleDwadashamsaLongitude(longitudeWithinSign, sign);
                else if(divisionalChartNumber == 23) transformedLong[i] = getVikamsaLongitude(longitudeWithinSign, sign);
            }
            return transformedLong;
        }
    }

    public double getDivisionLongitude(double longitude, int divisionalChartNumber){

        if (divisionalChartNumber == 0) return longitude;
        else{
            // Same split and dispatch as convertLongitudes, but for a single value.
            int sign = (int) (longitude / 30);
            double longitudeWithinSign = ChartCalculator.normalizeDegrees(longitude, 30);
            if(divisionalChartNumber == 1) return getHoraLongitude(longitudeWithinSign, sign);
            else if(divisionalChartNumber == 2) return getDrekkanaLongitude(longitudeWithinSign, sign);
            else if(divisionalChartNumber == 3) return getChaturthamsaLongitude(longitudeWithinSign, sign);
            else if(divisionalChartNumber == 4) return getSaptamsaLongitudeAlt(longitudeWithinSign, sign);
            else if(divisionalChartNumber == 5) return getNavamsaLongitude(longitudeWithinSign, sign);
            else if(divisionalChartNumber == 6) return getSaptamsaLongitude(longitudeWithinSign, sign);
            else if(divisionalChartNumber == 7) return getDwadashamsaLongitude(longitudeWithinSign, sign);
            else if(divisionalChartNumber == 8) return getShodashamsaLongitude(longitudeWithinSign, sign);
            else if(divisionalChartNumber == 9) return getVimshamsaLongitude(longitudeWithinSign, sign);
            else if(divisionalChartNumber == 10) return getChaturvimshamsaLongitude(longitudeWithinSign, sign);
            else if(divisionalChartNumber == 11) return getSaptavimshamsaLongitude(longitudeWithinSign, sign);
            else if(divisionalChartNumber == 12) return getKalaHoraLongitude(longitudeWithinSign, sign);
            else if(divisionalChartNumber == 13) return getKshavedamsaLongitude(longitudeWithinSign, sign);
            else if(divisionalChartNumber == 14) return getAkshavedamsaLongitude(longitudeWithinSign, sign);
            else if(divisionalChartNumber == 15) return getShashtyamsaLongitude(longitudeWithinSign, sign);
            else if(divisionalChartNumber == 16) return getPanchamsaLongitude(longitudeWithinSign, sign);
            else if(divisionalChartNumber == 17) return getShashthamsaLongitude(longitudeWithinSign, sign);
            else if(divisionalChartNumber == 18) return getAshtamsaLongitude(longitudeWithinSign, sign);
            else if(divisionalChartNumber == 19) return getEkadashamsaLongitude(longitudeWithinSign, sign);
            else if(divisionalChartNumber == 20) return getDoubleNavamsaLongitude(longitudeWithinSign, sign);
            else if(divisionalChartNumber == 21) return getDwadashamsaOfNavamsaLongitude(longitudeWithinSign, sign);
            else if(divisionalChartNumber == 22) return getDoubleDwadashamsaLongitude(longitudeWithinSign, sign);
            else if(divisionalChartNumber == 23) return getVikamsaLongitude(longitudeWithinSign, sign);
            else Log.d("JJ", "divisionalCalculation: getDivLongitudeOfOne: none of the divisions matched");
            // Any number outside 0..23, negative ones included, logs the debug message and returns
            // -1. Callers must test for -1 before treating the result as a longitude.
            return -1;
        }
    }

    public int getDivisionSignIndex(double longitude, int divisionalChartNumber){
        int sign = (int) (longitude / 30);
        double longitudeWithinSign = ChartCalculator.normalizeDegrees(longitude, 30);
        // Parts per sign for numbers 0..15, read by index. This array has 16 entries, so a
        // divisionalChartNumber above 15 or below 0 throws ArrayIndexOutOfBoundsException here and
        // never reaches the -1 branch.
        int[] divisions = new int[]{1, 2, 3, 4, 7, 9, 10, 12, 16, 20, 24, 27, 30, 40, 45, 60};
        double segmentWidth = 30.0 / divisions[divisionalChartNumber];
        // Zero-based part the degrees fall in. For number 7 (12 parts, 2.5 degrees each), 14
        // degrees gives part 5.
        int divisionIndex = (int) (longitudeWithinSign / segmentWidth);

        // Numbers 1, 2 and 5 reduce the sign of the divisional longitude with wrapIndex instead of
        // using divisionIndex. Number 0 matches no branch and returns -1.
        if(divisionalChartNumber == 1) return ChartCalculator.wrapIndex((int) (getDivisionLongitude(longitude, 1) / 30), 2);
        else if(divisionalChartNumber == 2) return ChartCalculator.wrapIndex((int) (getDivisionLongitude(longitude, 2) / 30), 3);
        else if(divisionalChartNumber == 3) return divisionIndex;
        else if(divisionalChartNumber == 4){
            // Seven parts counted backwards in odd signs. For example, sign 1 at 10 degrees is
            // part 2 (10 / 4.2857), so the method returns 4.
            if(sign % 2 == 1) return 6 - divisionIndex;
            else return divisionIndex;
        }
        else if(divisionalChartNumber == 5) return ChartCalculator.wrapIndex((int) (getDivisionLongitude(longitude, 5) / 30), 3);
        else if(divisionalChartNumber == 6) {
            // Ten parts of 3 degrees, mirrored in odd signs to 9 - index.
            if (sign % 2 == 1) return 9 - divisionIndex;
            else return divisionIndex;
        }
        else if(divisionalChartNumber == 7) return ChartCalculator.wrapIndex(divisionIndex, 4);
        else if(divisionalChartNumber == 8) {
            // Sixteen parts of 1.875 degrees folded into 0..3, then reversed in odd signs.
            int zodicDivIndex = ChartCalculator.wrapIndex(divisionIndex, 4);
            if (sign % 2 == 1) return 3 - zodicDivIndex;
            else return zodicDivIndex;
        }
        else if(divisionalChartNumber == 9) {
            // Twenty parts of 1.5 degrees. Odd signs are shifted into 20..39, so even and odd
            // results never overlap.
            if (sign % 2 == 1) return divisionIndex + 20;
            else return divisionIndex;
        }
        else if(divisionalChartNumber == 10) {
            // Twenty-four parts of 1.25 degrees folded into 0..11, with odd signs mirrored. For
            // example, sign 1 at 20 degrees is part 16, which folds to 4 and returns 11 - 4 = 7.
            int zodicDivIndex = ChartCalculator.wrapIndex(divisionIndex, 12);
            if (sign % 2 == 1) return 11 - zodicDivIndex;
            else return zodicDivIndex;
        }
        else if(divisionalChartNumber == 11) return divisionIndex;
        else if(divisionalChartNumber == 12) {
            // Uses the same uneven band edges as getKalaHoraLongitude rather than divisionIndex.
            // Odd signs number their bands from 4 down to 0.
            if (sign % 2 == 0) {
                if (longitudeWithinSign < 5) return 0;
                else if (longitudeWithinSign < 10) return 1;
                else if (longitudeWithinSign < 18) return 2;
                else if (longitudeWithinSign < 25) return 3;
                else return 4;
            } else {
                if (longitudeWithinSign < 5) return 4;
                else if (longitudeWithinSign < 12) return 3;
                else if (longitudeWithinSign < 20) return 2;
                else if (longitudeWithinSign < 25) return 1;
                else return 0;
            }
        }
        else if(divisionalChartNumber == 13) return ChartCalculator.wrapIndex(divisionIndex, 12);
        else if(divisionalChartNumber == 14) {
            // Forty-five parts. The sign of the divisional longitude is folded to s in 0..2, and s
            // + s % 3 equals 2s, so after the second fold 0 stays 0, 1 becomes 2 and 2 becomes 1.
            double divisionLong = getDivisionLongitude(longitude, divisionalChartNumber);
            int signOfDivLong = ChartCalculator.wrapIndex((int) (divisionLong / 30), 3);
            return ChartCalculator.wrapIndex(signOfDivLong + (signOfDivLong % 3), 3);
        }
        else if(divisionalChartNumber == 15) {
            // Sixty half-degree parts, mirrored in odd signs to 59 - index.
            if (sign % 2 == 1) return 59 - divisionIndex;
            else return divisionIndex;
        }
        else return -1;
    }

    public double[] getAllDivisionLongitudes(double longitude){
        int sign = (int) (longitude / 30);
        double longitudeWithinSign = ChartCalculator.normalizeDegrees(longitude, 30);
        // Slot i holds the result for divisional number i for i in 0..22, 23 entries in all.
        // Vikamsa (23) has no slot, so use getDivisionLongitude for it.
        return new double[]{
                longitude,
                getHoraLongitude(longitudeWithinSign, sign),
                getDrekkanaLongitude(longitudeWithinSign, sign),
                getChaturthamsaLongitude(longitudeWithinSign, sign),
                getSaptamsaLongitudeAlt(longitudeWithinSign, sign),
                getNavamsaLongitude(longitudeWithinSign, sign),
                getSaptamsaLongitude(longitudeWithinSign, sign),
                getDwadashamsaLongitude(longitudeWithinSign, sign),
                getShodashamsaLongitude(longitudeWithinSign, sign),
                getVimshamsaLongitude(longitudeWithinSign, sign),
                getChaturvimshamsaLongitude(longitudeWithinSign, sign),
                getSaptavimshamsaLongitude(longitudeWithinSign, sign),
                getKalaHoraLongitude(longitudeWithinSign, sign),
                getKshavedamsaLongitude(longitudeWithinSign, sign),
                getAkshavedamsaLongitude(longitudeWithinSign, sign),
                getShashtyamsaLongitude(longitudeWithinSign, sign),
                getPanchamsaLongitude(longitudeWithinSign, sign),
                getShashthamsaLongitude(longitudeWithinSign, sign),
                getAshtamsaLongitude(longitudeWithinSign, sign),
                getEkadashamsaLongitude(longitudeWithinSign, sign),
                getDoubleNavamsaLongitude(longitudeWithinSign, sign),
                getDwadashamsaOfNavamsaLongitude(longitudeWithinSign, sign),
                getDoubleDwadashamsaLongitude(longitudeWithinSign, sign)
        };
    }

    public int countMatchingSignDivisions(double longitude){
        int count = 0;
        // Only these six divisional numbers are tested, so the count runs from 0 to 6.
        int[] checkDivisions = new int[]{0, 1, 2, 5, 7, 12};
        for(int div : checkDivisions){
            double divLong = getDivisionLongitude(longitude, div);
            int sign = (int) (divLong / 30);

            // A division counts when its longitude lands in one of these seven sign indexes.
            if (
                    sign == 1 ||
                    sign == 2 ||
                    sign == 3 ||
                    sign == 5 ||
                    sign == 6 ||
                    sign == 8 ||
                    sign == 11
            ) count++;
        }
        return count;
    }

    /**
     * Two 15-degree halves. transformedDivIndex is 4 - |half - parity|, so the result always falls
     * in sign 3 or 4. For example, sign 0 at 20 degrees gives 4 - 1 = 3, then 90 + 5 × 2 = 100.
     */
    public double getHoraLongitude(double longitudeWithinSign, int sign){
        int remainder = ChartCalculator.wrapIndex(sign, 2);
        int divisionIndex = (int) (longitudeWithinSign / 15);
        int transformedDivIndex = 4 - Math.abs(divisionIndex - remainder);
        return  ChartCalculator.wrapIndex(transformedDivIndex, 12) * 30 +
                ChartCalculator.normalizeDegrees(longitudeWithinSign, 15) * 2;
    }

    /**
     * Thirds of 10 degrees, with the target sign moving 4 signs per third. For example, sign 2 at
     * 25 degrees is third 2, so 2 + 8 = 10 and the result is 300 + 5 × 3 = 315.
     */
    public double getDrekkanaLongitude(double longitudeWithinSign, int sign){
        int divisionIndex = (int) (longitudeWithinSign / 10);
        double drekkanaLongitude = (ChartCalculator.wrapIndex(sign + (divisionIndex * 4), 12) * 30) +
                (ChartCalculator.normalizeDegrees(longitudeWithinSign, 10) * 3);
        return drekkanaLongitude;
    }

    /**
     * Quarters of 7.5 degrees, moving 3 signs per quarter. For example, sign 11 at 20 degrees is
     * quarter 2, and 11 + 6 = 17 wraps to 5, giving 150 + 5 × 4 = 170.
     */
    public double getChaturthamsaLongitude(double longitudeWithinSign, int sign){
        int divisionIndex = (int) (longitudeWithinSign / 7.5);
        double chaturthamsaLongitude = (ChartCalculator.wrapIndex(sign + (divisionIndex * 3), 12) * 30) +
                (ChartCalculator.wrapDegrees(longitudeWithinSign, 7.5) * 4);
        return chaturthamsaLongitude;
    }

    /**
     * Seven parts of about 4.286 degrees. Odd signs start 6 signs further on. For example, sign 1
     * at 10 degrees is part 2, and 1 + 2 + 6 = 9 gives 270 + (10 - 8.571) × 7 = 280.
     */
    public double getSaptamsaLongitudeAlt(double longitudeWithinSign, int sign) {
        double maxDivCount = 7;
        int remainder = ChartCalculator.wrapIndex(sign, 2);
        int divisionIndex = (int) (longitudeWithinSign / (30 / maxDivCount));
        int transformedDivIndex = sign + divisionIndex + (remainder * (7 - 1));
        return (ChartCalculator.wrapIndex(transformedDivIndex, 12) * 30) +
                (ChartCalculator.wrapDegrees(longitudeWithinSign, 30 / maxDivCount) * maxDivCount);
    }

    /**
     * Ten 3-degree parts, with odd signs adding 8. For example, sign 3 at 7 degrees is part 2, and
     * 8 + 3 + 2 = 13 wraps to 1, giving 30 + 1 × 10 = 40.
     */
    public double getSaptamsaLongitude(double longitudeWithinSign, int sign){
        int remainder = ChartCalculator.wrapIndex(sign, 2);
        int divisionIndex = (int) (longitudeWithinSign / 3);
        int transformedDivIndex = (remainder * 8) + sign + divisionIndex;
        double saptamsaLongitude = (ChartCalculator.wrapIndex(transformedDivIndex, 12) * 30) +
                (ChartCalculator.normalizeDegrees(longitudeWithinSign, 3) * 10);
        return saptamsaLongitude;
    }

    public double getNavamsaLongitude(double longitudeWithinSign, int sign){
        double maxDivCount = 9;
        int remainder = ChartCalculator.wrapIndex(sign, 3);
        int divisionIndex = (int) (longitudeWithinSign / (30 / maxDivCount));
        // The start offset depends on sign mod 3: 0, 8, or 16, which wrapIndex reduces to 4. For
        // example, sign 1 at 5 degrees gives 8 + 1 + 1 = 10.
        int transformedDivIndex = ChartCalculator.wrapIndex(remainder * 8, 12) + sign + divisionIndex;
        return (ChartCalculator.wrapIndex(transformedDivIndex, 12) * 30) +
                (ChartCalculator.wrapDegrees(longitudeWithinSign, 30 / maxDivCount) * maxDivCount);
    }

    public double getDoubleNavamsaLongitude(double longitudeWithinSign, int sign){
        // Applies the navamsa step twice. The first result is split again into a sign and
        // within-sign degrees before the second pass.
        double navamsaLongitude = getNavamsaLongitude(longitudeWithinSign, sign);
        double navamsaLongitudeWithinSign = ChartCalculator.normalizeDegrees(navamsaLongitude, 30);
        return getNavamsaLongitude(navamsaLongitudeWithinSign, (int) (navamsaLongitude / 30));
    }

    public double getDwadashamsaLongitude(double longitudeWithinSign, int sign){
        // Twelve parts of 2.5 degrees, counted from the sign itself. For example, sign 5 at 29
        // degrees is part 11, and 16 wraps to 4, giving 120 + 1.5 × 12 = 138.
        int divisionIndex = (int) (longitudeWithinSign / 2.5);
        double dwadashamsaLongitude = (ChartCalculator.wrapIndex(sign + divisionIndex, 12) * 30) +
                (ChartCalculator.wrapDegrees(longitudeWithinSign, 2.5) * 12);
        return dwadashamsaLongitude;
    }

    public double getDwadashamsaOfNavamsaLongitude(double longitudeWithinSign, int sign){
        // Navamsa first, then its result is split and passed through the dwadashamsa step.
        double navamsaLongitude = getNavamsaLongitude(longitudeWithinSign, sign);
        double navamsaLongitudeWithinSign = ChartCalculator.normalizeDegrees(navamsaLongitude, 30);
        return getDwadashamsaLongitude(navamsaLongitudeWithinSign, (int) (navamsaLongitude / 30));
    }

    public double getDoubleDwadashamsaLongitude(double longitudeWithinSign, int sign){
        // Applies the dwadashamsa step twice, splitting the first result before the second pass.
        double dwadashamsaLongitude = getDwadashamsaLongitude(longitudeWithinSign, sign);
        double dwadashamsaLongitudeWithinSign = ChartCalculator.normalizeDegrees(dwadashamsaLongitude, 30);
        return getDwadashamsaLongitude(dwadashamsaLongitudeWithinSign, (int) (dwadashamsaLongitude / 30));
    }

    public double getShodashamsaLongitude(double longitudeWithinSign, int sign){
        // Sixteen parts of 1.875 degrees. The start is 0, 4 or 8 by sign mod 3, and the sign
        // itself is not added. For example, sign 4 at 10 degrees is part 5, and 4 + 5 = 9 gives
        // 270 + (10 - 9.375) × 16 = 280.
        double maxDivCount = 16;
        int remainder = ChartCalculator.wrapIndex(sign, 3);
        int divisionIndex = (int) (longitudeWithinSign / (30 / maxDivCount));
        int transformedDivIndex = (remainder * 4) + divisionIndex;
        return (ChartCalculator.wrapIndex(transformedDivIndex, 12) * 30) +
                (ChartCalculator.wrapDegrees(longitudeWithinSign, 30 / maxDivCount) * maxDivCount);
    }

    public double getVimshamsaLongitude(double longitudeWithinSign, int sign){
        // Twenty parts of 1.5 degrees. The start is (sign mod 3) × 8 reduced by 12, which gives 0,
        // 8 or 4. For example, sign 2 at 3 degrees is part 2, and 4 + 2 = 6 gives 180.
        int remainder = ChartCalculator.wrapIndex(sign, 3);
        int divisionIndex = (int) (longitudeWithinSign / 1.5);
        int transformedDivIndex = ChartCalculator.wrapIndex(remainder * 8, 12) + divisionIndex;
        return (ChartCalculator.wrapIndex(transformedDivIndex, 12) * 30) +
                (ChartCalculator.wrapDegrees(longitudeWithinSign, 1.5) * 20);
    }

    public double getChaturvimshamsaLongitude(double longitudeWithinSign, int sign){
        // Twenty-four parts of 1.25 degrees, starting at sign 4 for even signs and sign 3 for odd
        // ones. For example, sign 1 at 20 degrees is part 16, and 3 + 16 = 19 wraps to 7, giving
        // 210.
        double maxDivCount = 24;
        int remainder = ChartCalculator.wrapIndex(sign, 2);
        int divisionIndex = (int) (longitudeWithinSign / (30 / maxDivCount));
        int transformedDivIndex = (4 - remainder) + divisionIndex;
        return (ChartCalculator.wrapIndex(transformedDivIndex, 12) * 30) +
                (ChartCalculator.wrapDegrees(longitudeWithinSign, 30 / maxDivCount) * maxDivCount);
    }

    public double getSaptavimshamsaLongitude(double longitudeWithinSign, int sign){
        // Twenty-seven parts of about 1.111 degrees, starting 3 × (sign mod 4) signs on, which
        // gives 0, 3, 6 or 9.
        double maxDivCount = 27;
        int remainder = ChartCalculator.wrapIndex(sign, 4);
        int divisionIndex = (int) (longitudeWithinSign / (30 / maxDivCount));
        int transformedDivIndex = (3 * remainder) + divisionIndex;
        return (ChartCalculator.wrapIndex(transformedDivIndex, 12) * 30) +
                (ChartCalculator.wrapDegrees(longitudeWithinSign, 30 / maxDivCount) * maxDivCount);
    }

    public double getKalaHoraLongitude(double longitudeWithinSign, int sign){
        // Five bands of unequal width per sign. Each multiplier stretches its band to exactly 30
        // degrees: 5 × 6, 8 × 3.75 and 7 × 4.2857 all equal 30. For example, an even sign at 20
        // degrees gives 60 + 2 × 4.2857 ≈ 68.57.
        double kalahoraLongitude = 0;
        int remainder = ChartCalculator.wrapIndex(sign, 2);
        if(remainder == 0){
            if(longitudeWithinSign < 5){
                // 1st and 2nd will be summed up - (Mesha)
                kalahoraLongitude = 0 + (ChartCalculator.normalizeDegrees(longitudeWithinSign, 5) * 6);
            }else if(longitudeWithinSign < 10){
                // 3rd and 4th will be summed up - (Kumbha)
                kalahoraLongitude = 300 + (ChartCalculator.normalizeDegrees(longitudeWithinSign, 5) * 6);
            }else if(longitudeWithinSign < 18){
                // 5th and 6th will be summed up - (Dhanu)
                kalahoraLongitude = 240 + ((longitudeWithinSign - 10) * 3.75);
            }else if(longitudeWithinSign < 25){
                // 7th will be taken - (Mithuna)
                kalahoraLongitude = 60 + ((longitudeWithinSign - 18) * 4.285714285714286);
            }else{
                // 8th will be taken (Tula)
                kalahoraLongitude = 180 + (ChartCalculator.normalizeDegrees(longitudeWithinSign, 5) * 6);
            }
        }else{
            // Odd signs use band edges 5, 12, 20 and 25 instead of 5, 10, 18 and 25. The same
            // multipliers still bring every band to 30 degrees.
            if(longitudeWithinSign < 5){
                // 1st and 2nd will be summed up - (Vrishabha)
                kalahoraLongitude = 30 + (ChartCalculator.normalizeDegrees(longitudeWithinSign, 5) * 6);
            }else if(longitudeWithinSign < 12){
                // 3rd and 4th will be summed up - (Simha)
                kalahoraLongitude = 150 + ((longitudeWithinSign - 5) * 4.285714285714286);
            }else if(longitudeWithinSign < 20){
                // 5th and 6th will be summed up - (Meena)
                kalahoraLongitude = 330 + ((longitudeWithinSign - 12) * 3.75);
            }else if(longitudeWithinSign < 25){
                // 7th will be taken - (Makara)
                kalahoraLongitude = 270 + (ChartCalculator.normalizeDegrees(longitudeWithinSign, 5) * 6);
            }else{
                // 8th will be taken (Vrischika)
                kalahoraLongitude = 210 + (ChartCalculator.normalizeDegrees(longitudeWithinSign, 5) * 6);
            }
        }
        return kalahoraLongitude;

    }

    public double getKshavedamsaLongitude(double longitudeWithinSign, int sign){
        // Forty parts of 0.75 degrees, with odd signs starting 6 signs on. For example, sign 1 at
        // 3 degrees is part 4, and 6 + 4 = 10 gives 300.
        double maxDivCount = 40;
        int remainder = ChartCalculator.wrapIndex(sign, 2);
        int divisionIndex = (int) (longitudeWithinSign / (30 / maxDivCount));
        int transformedDivIndex = (6 * remainder) + divisionIndex;
        return (ChartCalculator.wrapIndex(transformedDivIndex, 12) * 30) +
                (ChartCalculator.wrapDegrees(longitudeWithinSign, 30 / maxDivCount) * maxDivCount);
    }

    public double getAkshavedamsaLongitude(double longitudeWithinSign, int sign){
        // Forty-five parts of about 0.667 degrees, starting at 0, 4 or 8 by sign mod 3. For
        // example, sign 2 at 1 degree is part 1, and 8 + 1 = 9 gives 270 + 0.333 × 45 = 285.
        double maxDivCount = 45;
        int remainder = ChartCalculator.wrapIndex(sign, 3);
        int divisionIndex = (int) (longitudeWithinSign / (30 / maxDivCount));
        int transformedDivIndex = (4 * remainder) + divisionIndex;
        return (ChartCalculator.wrapIndex(transformedDivIndex, 12) * 30) +
                (ChartCalculator.wrapDegrees(longitudeWithinSign, 30 / maxDivCount) * maxDivCount);
    }

    public double getShashtyamsaLongitude(double longitudeWithinSign, int sign){
        // Sixty half-degree parts counted on from the sign. For example, sign 0 at 12.25 degrees
        // is part 24, which wraps to 0, giving 0.25 × 60 = 15.
        int divisionIndex = (int) (longitudeWithinSign / 0.5);

        double shashtyamsaLongitude = (ChartCalculator.wrapIndex(sign + divisionIndex, 12) * 30) +
                (ChartCalculator.wrapDegrees(longitudeWithinSign, 0.5) * 60);

        return shashtyamsaLongitude;
    }

    public double getPanchamsaLongitude(double longitudeWithinSign, int sign){
        double maxDivCount = 5;
        // Target signs for the five 6-degree parts. They are already 0..11, so no wrap is applied.
        int[] evenSigns = new int[]{0, 10, 8, 2, 6};
        int[] oddSigns = new int[]{1, 5, 11, 9, 7};
        int divisionIndex = (int) (longitudeWithinSign / (30 / maxDivCount));
        int remainder = ChartCalculator.wrapIndex(sign, 2);
        // For example, an odd sign at 13 degrees is part 2, which maps to sign 11 and gives 330 +
        // 1 × 5 = 335.
        int panchamsaSign = remainder == 0 ? evenSigns[divisionIndex] : oddSigns[divisionIndex];
        return (panchamsaSign * 30) + (ChartCalculator.wrapDegrees(longitudeWithinSign, 30 / maxDivCount) * maxDivCount);
    }

    public double getShashthamsaLongitude(double longitudeWithinSign, int sign){
        // Six 5-degree parts, with odd signs starting 6 signs on. For example, sign 3 at 27
        // degrees is part 5, and 6 + 5 = 11 gives 330 + 2 × 6 = 342.
        double maxDivCount = 6;
        int remainder = ChartCalculator.wrapIndex(sign, 2);
        int divisionIndex = (int) (longitudeWithinSign / (30 / maxDivCount));
        int transformedDivIndex = (6 * remainder) + divisionIndex;
        return (ChartCalculator.wrapIndex(transformedDivIndex, 12) * 30) +
                (ChartCalculator.wrapDegrees(longitudeWithinSign, 30 / maxDivCount) * maxDivCount);
    }

    public double getAshtamsaLongitude(double longitudeWithinSign, int sign){
        double maxDivCount = 8;
        int remainder = ChartCalculator.wrapIndex(sign, 3);
        int divisionIndex = (int) (longitudeWithinSign / (30 / maxDivCount));
        // Eight parts of 3.75 degrees. Sign mod 3 of 0, 1 or 2 starts at 0, 8 or 4. For example,
        // sign 1 at 8 degrees is part 2, and 10 gives 300 + 0.5 × 8 = 304.
        int transformedDivIndex = (remainder == 1 ? 8 : (remainder == 2 ? 4 : 0)) + divisionIndex;
        return (ChartCalculator.wrapIndex(transformedDivIndex, 12) * 30) +
                (ChartCalculator.wrapDegrees(longitudeWithinSign, 30 / maxDivCount) * maxDivCount);
    }

    public double getEkadashamsaLongitude(double longitudeWithinSign, int sign){
        double maxDivCount = 11;
        // The start is -sign reduced by wrapIndex, so it steps backwards as sign increases.
        int remainder = ChartCalculator.wrapIndex(0 - sign, 12);
        int divisionIndex = (int) (longitudeWithinSign / (30 / maxDivCount));
        // Eleven parts of about 2.727 degrees. For example, sign 3 at 6 degrees starts at 9 and is
        // part 2, giving 330 + (6 - 5.455) × 11 = 336.
        int transformedDivIndex = remainder + divisionIndex;
        return (ChartCalculator.wrapIndex(transformedDivIndex, 12) * 30) +
                (ChartCalculator.wrapDegrees(longitudeWithinSign, 30 / maxDivCount) * maxDivCount);
    }

    public double getVikamsaLongitude(double longitudeWithinSign, int sign){
        int remainder = ChartCalculator.wrapIndex(sign, 3);
        // 150 parts of 0.2 degrees, since 0.2 × 150 is 30. Index × 30 can reach 149 × 30 = 4470
        // before the final normalizeDegrees with 360 is applied.
        int divisionIndex = (int) (longitudeWithinSign / 0.2);
        // Sign mod 3 of 1 mirrors the part number. Sign mod 3 of 2 rotates it by half of the 150
        // parts.
        if (remainder != 0) {
            if (remainder == 1) {
                divisionIndex = 149 - divisionIndex;
            } else {
                divisionIndex += 75;
                divisionIndex = ChartCalculator.wrapIndex(divisionIndex, 150);
            }
        }
        if (remainder == 0) {
            // For example, sign 0 at 0.3 degrees is part 1 with 0.1 left over, giving 15 + 30 + 0
            // = 45.
            return ChartCalculator.normalizeDegrees(
                    ChartCalculator.wrapDegrees(longitudeWithinSign, 0.2) * 150 + (divisionIndex * 30 + sign * 30), 360);
        }
        if (remainder == 1) {
            // Because divisionIndex was mirrored, 149 - divisionIndex recovers the original part
            // d, so the result equals sign × 30 + 120 - d × 30 + leftover × 150. For example, sign
            // 1 at 0.3 degrees gives 30 + 120 - 30 + 15 = 135.
            return ChartCalculator.normalizeDegrees(
                    sign * 30 + 150 - (149 - divisionIndex) * 30 - (30.0 - ChartCalculator.wrapDegrees(longitudeWithinSign, 0.2) * 150), 360);
        }
        int signStart = sign * 30;
        // A rotated index of 75 or more means the original part was below 75. For example, sign 2
        // at 0.3 degrees becomes 76, giving 15 + 1 × 30 + 90 = 135.
        if (divisionIndex >= 75) {
            signStart += 30;
            return ChartCalculator.normalizeDegrees(
                    ChartCalculator.wrapDegrees(longitudeWithinSign, 0.2) * 150 + ((divisionIndex - 75) * 30 + signStart), 360);
        }
        // The original part was 75 or above. For example, sign 2 at 20.1 degrees is part 100,
        // which rotates to 25, giving 15 + 750 + 360 = 1125, and that reduces to 45.
        signStart += 300;
        return ChartCalculator.normalizeDegrees(
                ChartCalculator.wrapDegrees(longitudeWithinSign, 0.2) * 150 + (divisionIndex * 30 + signStart), 360);
    }

    public ArrayList getTagsForWorkSpec(String id) {
        // Distinct tags of one work spec from the worktag table. The id fills the single bound
        // placeholder.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1);
        query.bindString(1, id);

        WorkDatabase workDatabase = (WorkDatabase) this.table;
        // Room rejects this blocking query if it runs inside a suspending transaction.
        workDatabase.assertNotSuspendingTransaction();

        // No copy of the cursor and no cancellation signal are requested.
        Cursor cursor = DBUtil.query(workDatabase, query, false, null);
        try {
            // The cursor count only sizes the list. Rows are read through moveToNext, taking
            // column 0 as the tag.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0));
            }
            return arrayList;
        } finally {
            // The cursor is closed even when reading fails. Release returns the query object to
            // Room's shared pool, so it must not be touched after this point.
            cursor.close();
            query.release();
        }
    }

    public void clear2(){
        ((SparseIntArray) this.table).clear();
    }

    public DivisionalChart(List list) {
        // Every rule maps to DomainType.UNKNOWN. A null list makes Args.notNull throw
        // IllegalArgumentException before any field is set.
        DomainType domainType = DomainType.UNKNOWN;
        Args.notNull(list, "Domain suffix rules");
        this.table = new ConcurrentHashMap<>(list.size());
        // Duplicate rules collapse into one key. ConcurrentHashMap rejects a null rule with
        // NullPointerException.
        for (String rule : (List<String>) list) {
            ((ConcurrentHashMap) this.table).put(rule, domainType);
        }
        this.helper = new ConcurrentHashMap<>();
    }

    public DivisionalChart(String[] tables, Channel channel) {
        // helper is assigned before the null check, but a null tables array still aborts
        // construction with an exception.
        this.helper = channel;
        Intrinsics.checkNotNullParameter(tables, "tables");
        this.table = tables;
    }

    /**
     * Both fields stay null, so attach, clear2 and getTagsForWorkSpec fail on such an instance,
     * while the longitude methods and countRows work.
     */
    public DivisionalChart() {}

}
