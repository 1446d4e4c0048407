/*
 * Converts between the options of a standard-period picker and concrete date ranges, in both
 * directions. getPeriodValuesForStandardPeriod takes a period id (0 month, 1 quarter, 2 half-year,
 * 3 year) and an index, and the formValues helpers turn them into a start/end pair of
 * "yyyyMMddHHmmss" strings anchored on the year from LocalDateTime.now().
 * getStandardPeriodSelection and formPeriodString go the other way through
 * createPeriodSelectionAndValue. It recognises a range as one of those options and returns the
 * matching {id, index} pair plus a display label. For a standard range in the current year, that
 * index is the one the forward helpers turn back into the same range.
 */
package com.telvitia.bellerageonline.utils;

import com.telvitia.bellerageonline.utils.views.bottom_dialogs.concrete_dialogs.StandardPeriodsSelectDialog;

import java.util.Objects;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class PeriodUtils {

    /**
     * getValue() must hold an Integer, or the cast throws. Id 3 goes to the year helpers, and
     * every other id is treated as a month, quarter or half-year length.
     */
    public static String[] getPeriodValuesForStandardPeriod(StandardPeriodsSelectDialog.StandardPeriodOption standardPeriodOption) {
        int standardPeriodId = standardPeriodOption.getStandardPeriodId();
        if (standardPeriodId != 3) {
            return formValuesForMonQuaHalf(standardPeriodId, (Integer) standardPeriodOption.getValue());
        } else {
            return formValuesForYears((Integer) standardPeriodOption.getValue());
        }
    }

    private static String[] formValuesForYears(int value) {
        // Odd indexes are partial ranges that start or end today; even indexes are whole calendar
        // years.
        if (value % 2 > 0) {//это вторая, четвёртая, шестая
            return formValuesForParts(value);
        } else {//это первый, третий, пятый
            return formValuesForFull(value);
        }
    }

    private static String[] formValuesForFull(int value) {
        LocalDateTime now = LocalDateTime.now();
        // yearsCount is the offset from the current year: index 0 gives -1 (last year), 2 gives 0
        // (this year), 4 gives +1 (next year).
        int yearsCount = (int) (value * 0.5 - 1);
        LocalDateTime startTime = LocalDateTime.of(now.getYear() + yearsCount, 1, 1, 0, 0, 0);
        // January 1 of the following year minus one day lands on December 31 of the target year,
        // at 00:00:00.
        LocalDateTime endTime = LocalDateTime.of(now.getYear() + yearsCount + 1, 1, 1, 0, 0, 0).minusDays(1);
        return new String[]{startTime.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")), endTime.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))};
    }

    private static String[] formValuesForParts(int value) {
        LocalDateTime now = LocalDateTime.now();
        // Index 1 gives 0, 3 gives 1, 5 gives 2.
        int yearsCount = (int) (value * 0.5 - 0.5);
        // With yearsCount 0 the range starts on January 1 of this year; otherwise it starts today.
        LocalDateTime startTime = LocalDateTime.of(now.getYear(), yearsCount > 0 ? now.getMonthValue() : 1, yearsCount > 0 ? now.getDayOfMonth() : 1, 0, 0, 0);
        // For yearsCount 0 the end is today and no day is subtracted. Otherwise it is January 1 of
        // year+yearsCount minus one day, so index 3 ends December 31 this year and index 5 ends
        // December 31 next year.
        LocalDateTime endTime = LocalDateTime.of(now.getYear() + yearsCount, yearsCount > 0 ? 1 : now.getMonthValue(), yearsCount > 0 ? 1 : now.getDayOfMonth(), 0, 0, 0);
        if (yearsCount > 0) {
            endTime = endTime.minusDays(1);
        }
        return new String[]{startTime.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")), endTime.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))};
    }

    private static String[] formValuesForMonQuaHalf(int standardPeriodId, int value) {
        // The quadratic maps id 0, 1, 2 to 1, 3 and 6 months (0.5+1.5+1 = 3 for id 1, 2+3+1 = 6
        // for id 2).
        int monthsInOnePeriod = (int) (standardPeriodId * standardPeriodId * 0.5 + standardPeriodId * 1.5 + 1);
        LocalDateTime now = LocalDateTime.now();
        int yearNumber = now.getYear();
        // The start month is index*length+1, e.g. quarter index 2 gives month 7. An index that
        // pushes this past 12 makes LocalDateTime.of throw DateTimeException.
        int monthNumber = value * monthsInOnePeriod + 1;
        LocalDateTime startTime = LocalDateTime.of(yearNumber, monthNumber, 1, 0, 0, 0);
        // The end is the first day of the month after the period minus one day: quarter index 2
        // gives month 10, so September 30.
        int monthNumberEnd = value * monthsInOnePeriod + 1 + monthsInOnePeriod;
        yearNumber = now.getYear();
        // For any valid start the end month is at most 13 (e.g. quarter index 3). That value wraps
        // to January of the next year, giving December 31.
        if (monthNumberEnd >= 13) {
            yearNumber++;
        }
        monthNumberEnd = monthNumberEnd < 13 ? monthNumberEnd : 1;
        LocalDateTime endTime = LocalDateTime.of(yearNumber, monthNumberEnd, 1, 0, 0, 0).minusDays(1);
        return new String[]{startTime.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")), endTime.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))};
    }

    /**
     * Each accessor reruns the whole classification and keeps only one of its two results.
     */
    public static Integer[] getStandardPeriodSelection(LocalDateTime startLocalDateTime, LocalDateTime endLocalDateTime){
        return createPeriodSelectionAndValue(startLocalDateTime, endLocalDateTime).selection;
    }

    /**
     * The label is "MM.yyyy" for a month, "Qn yyyy" or "Hn yyyy" for a quarter or half, and "yyyy"
     * for a full year. Year-to-date ranges and non-standard ranges get "dd.MM.yyyy - dd.MM.yyyy".
     */
    public static String formPeriodString(LocalDateTime startLocalDateTime, LocalDateTime endLocalDateTime){
        return createPeriodSelectionAndValue(startLocalDateTime, endLocalDateTime).stringValue;
    }

    /**Получить выбор периода, чтобы программно выставить период в диалоге выбора периода.
     * Фактически функция определяет, стандартный период или нет
     *
     * 0 - месяц
     * 1 - квартал
     * 2 - полугодие
     * 3 - год
     * null - не стандартный период
     *
     * но на всякий случай можно выполнить сравнение с итоговой строкой, но это не обязательно
     *
     * Все !=3 -это полные периоды
     * при = 3 период может быть неполным (с начала года по сегодня или с сегодня до конца года)
     * null - это заглушка на возвращение, что период не стандартный
     * */
    private static PeriodSelectionAndValue createPeriodSelectionAndValue(LocalDateTime startLocalDateTime, LocalDateTime endLocalDateTime){
        // Only the year, month and day of the arguments and of now are compared, so times of day
        // never affect the result.
        LocalDateTime currentDate = LocalDateTime.now();
        DayMonthYearObj startDate = DayMonthYearObj.createFromLocalDateTime(startLocalDateTime);
        DayMonthYearObj endDate = DayMonthYearObj.createFromLocalDateTime(endLocalDateTime);
        DayMonthYearObj currentDateObj = DayMonthYearObj.createFromLocalDateTime(currentDate);

        DateTimeFormatter dtfDayMonthYear = DateTimeFormatter.ofPattern("dd.MM.yyyy");
        DateTimeFormatter dtfMonthYear = DateTimeFormatter.ofPattern("MM.yyyy");
        DateTimeFormatter dtfYear = DateTimeFormatter.ofPattern("yyyy");


        // A range crossing a year boundary is never standard and drops to the fallback.
        if (startDate.year == endDate.year){
            boolean startInYearTimePeriod = (startDate.day == 1) ? true : false;
            // Adding one day moves into another month only when the end is the last day of its
            // month.
            boolean endInYearTimePeriod = (endLocalDateTime.plusDays(1).getMonthValue() != endDate.month) ? true : false;

            // The year-to-date test comes first. So on January 31, the range January 1 to January
            // 31 becomes {3,1} rather than month {0,0}, and on December 31 a whole-year range also
            // becomes {3,1}.
            if (currentDateObj.equals(endDate) && startDate.month == 1 && startInYearTimePeriod){
                return new PeriodSelectionAndValue().setSelection(new Integer[]{3,1}).setStringValue(startLocalDateTime.format(dtfDayMonthYear) + " - " + endLocalDateTime.format(dtfDayMonthYear));
            } else if (currentDateObj.equals(startDate) && endDate.month == 12 && endInYearTimePeriod){
                return new PeriodSelectionAndValue().setSelection(new Integer[]{3,3}).setStringValue(startLocalDateTime.format(dtfDayMonthYear) + " - " + endLocalDateTime.format(dtfDayMonthYear));
            } else {
                if (startInYearTimePeriod && endInYearTimePeriod){
                    if (startDate.month == endDate.month){
                        // Same month with the first and last day: the index is month-1, e.g. March
                        // gives {0,2}.
                        return new PeriodSelectionAndValue().setSelection(new Integer[]{0,startDate.month-1}).setStringValue(startLocalDateTime.format(dtfMonthYear));
                    } else {
                        boolean startTimePeriod = (startDate.month %12 == 1) ? true : false;
                        boolean endTimePeriod = (endDate.month % 12 == 0) ? true : false;

                        if (startTimePeriod && endTimePeriod){
                            // The current year gives index 2, last year 0 and next year 4,
                            // matching formValuesForFull. Two years back gives -2.
                            int overYears = currentDateObj.year - startDate.year;
                            return new PeriodSelectionAndValue().setSelection(new Integer[]{3,2-overYears*2}).setStringValue(startLocalDateTime.format(dtfYear));
                        } else {
                            // January to December was taken above, so this matches January–June
                            // ({2,0}, "H1") or July–December ({2,1}, "H2") via integer division by
                            // 7.
                            startTimePeriod = (startDate.month %6 == 1) ? true : false;
                            endTimePeriod = (endDate.month % 6 == 0) ? true : false;

                            if (startTimePeriod && endTimePeriod){
                                return new PeriodSelectionAndValue().setSelection(new Integer[]{2,(startDate.month/7)}).setStringValue("H" + ((startDate.month/7)+1) + " " + startLocalDateTime.format(dtfYear));
                            } else {
                                startTimePeriod = (startDate.month %3 == 1) ? true : false;
                                // A quarter must span exactly three months. start/3 gives 0 for
                                // January, 1 for April, 2 for July and 3 for October.
                                endTimePeriod = (endDate.month % 3 == 0 && endDate.month - startDate.month == 2) ? true : false;

                                if (startTimePeriod && endTimePeriod){
                                    return new PeriodSelectionAndValue().setSelection(new Integer[]{1,(startDate.month/3)}).setStringValue("Q" + ((startDate.month/3)+1) + " " + startLocalDateTime.format(dtfYear));
                                }
                            }
                        }
                    }
                }
            }


        }

        // {null,null} marks a non-standard range, labelled with both full dates.
        return new PeriodSelectionAndValue().setSelection(new Integer[]{null,null}).setStringValue(startLocalDateTime.format(dtfDayMonthYear) + " - " + endLocalDateTime.format(dtfDayMonthYear));
    }

    //день месяц год  для удобного сравнения
    static class DayMonthYearObj{
        int year;
        int month;
        int day;

        public DayMonthYearObj(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        /**
         * Compares only the three date parts, so today can be matched against a range end whatever
         * its time. hashCode uses the same parts.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            DayMonthYearObj that = (DayMonthYearObj) o;
            return this.year == that.year && this.month == that.month && this.day == that.day;
        }

        @Override
        public int hashCode() {
            return Objects.hash(this.year, this.month, this.day);
        }

        public static DayMonthYearObj createFromLocalDateTime(LocalDateTime localDateTime){
            return new DayMonthYearObj(localDateTime.getYear(), localDateTime.getMonthValue(), localDateTime.getDayOfMonth());
        }
    }

    /**Стркутра данных для передачи и сохранения двух значений этих:
     * selection
     * stringValue
     * чтобы за раз сохранить - без повторных вычислений
     * поэтому не проверяется валидность selection ивыбрасываемого исключения
     * */
    public static class PeriodSelectionAndValue{
        /**
         * Either {id, index} or {null,null}. The outer class reads this and stringValue directly.
         */
        private Integer[] selection;
        private String stringValue;

        //при таком порядке и если захочется использовать new - то можно чисто через set много свойств
        public PeriodSelectionAndValue() {
        }

        public PeriodSelectionAndValue(Integer[] selection, String stringValue) {
            this.selection = selection;
            this.stringValue = stringValue;
        }

        /**
         * Both setters return this, so a result is built and filled in one chained expression.
         */
        public PeriodSelectionAndValue setSelection(Integer[] selection) {
            this.selection = selection;
            return this;
        }

        public PeriodSelectionAndValue setStringValue(String stringValue) {
            this.stringValue = stringValue;
            return this;
        }

    }
}
