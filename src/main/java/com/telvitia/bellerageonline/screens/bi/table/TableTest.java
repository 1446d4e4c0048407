/*
 * Builds in-memory sample data for a table by appending column definitions and rows to three lists
 * the caller supplies; it returns nothing. Top-level header maps carry a label, the row key they
 * read and a type, except the last, which groups four bucket columns by holding the caller's
 * columnsList itself. Row maps use those same keys, with numbers boxed as Integer or Double
 * depending on the literal, and one row nests further rows under subRows. The method only appends,
 * so calling it twice duplicates every entry.
 */
package com.telvitia.bellerageonline.screens.bi.table;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TableTest {
    /**
     * The three lists must be non-null and mutable; the caller owns them and sees every addition.
     * columnsList is filled here and also becomes part of mockHeaderData, so clearing it
     * afterwards would also empty the grouped header.
     */
    public static void mockData(List<Map<Object, Object>> mockHeaderData, List<Map<Object, Object>> columnsList, List<Map<Object, Object>> mockTableData) {
        // Each entry uses double-brace initialization, an anonymous HashMap subclass whose
        // instance initializer calls put. In this static method no enclosing instance is captured,
        // but each block still compiles to its own class.
        mockHeaderData.add(new HashMap<Object, Object>() {{
            put("Header", "Client");
            // The accessor value names the row key whose value fills this column; here it reads
            // each row's name entry.
            put("accessor", "name");
            put("type", "string");
        }});

        mockHeaderData.add(new HashMap<Object, Object>() {{
            put("Header", "Client");
            put("accessor", "name");
            put("type", true);
        }});

        mockHeaderData.add(new HashMap<Object, Object>() {{
            put("Header", "Amount, RUB");
            put("accessor", "totalAmount");
            put("type", "number");
        }});

        // Bucket columns go into columnsList rather than the header list, and each adds a hex RGB
        // color string next to the usual label, accessor and type.
        columnsList.add(new HashMap<Object, Object>() {{
            put("Header", "CURRENT");
            put("accessor", "totalCurrent");
            put("type", "number");
            put("color", "#000000");
        }});

        columnsList.add(new HashMap<Object, Object>() {{
            put("Header", "< 10");
            put("accessor", "totalOverdueB1");
            put("type", "number");
            put("color", "#000000");
        }});

        columnsList.add(new HashMap<Object, Object>() {{
            put("Header", "10 - 30");
            put("accessor", "totalOverdueB1B2");
            put("type", "number");
            put("color", "#ff7600");
        }});

        columnsList.add(new HashMap<Object, Object>() {{
            put("Header", "> 30");
            put("accessor", "totalOverdueB2");
            put("type", "number");
            put("color", "#f30000");
        }});

        // This group entry has no accessor or type; its columns value is the same list object
        // filled above, not a copy, so later changes to columnsList show up here too.
        mockHeaderData.add(new HashMap<Object, Object>() {{
            put("Header", "Overdue, days");
            put("columns", columnsList);
        }});

        // Each row's keys match the header accessors, plus counterpartyGuid. Every row and sub-row
        // that has one carries the same counterpartyGuid, so that value cannot tell rows apart.
        mockTableData.add(new HashMap<Object, Object>() {{
            put("counterpartyGuid", "c4a8dc05-50be-11e7-80e4-00155d01a1ce");
            put("name", "ТЕСТКОМ АО");
            // Integer literals box to Integer and 0.01 boxes to Double, so code that reads these
            // values has to accept any Number rather than one concrete type.
            put("totalAmount", 462503);
            put("totalCurrent", 462503);
            put("totalOverdueB1", 0);
            put("totalOverdueB1B2", 0);
            put("totalOverdueB2", 0.01);
        }});

        // Here the bucket values add up to the total: 55696 + 0 + 1236858 + 1706834 = 2999388.
        mockTableData.add(new HashMap<Object, Object>() {{
            put("counterpartyGuid", "c4a8dc05-50be-11e7-80e4-00155d01a1ce");
            put("name", "АО «Образец»");
            put("totalAmount", 2999388);
            put("totalCurrent", 55696);
            put("totalOverdueB1", 0);
            put("totalOverdueB1B2", 1236858);
            put("totalOverdueB2", 1706834);
        }});

        mockTableData.add(new HashMap<Object, Object>() {{
            put("counterpartyGuid", "c4a8dc05-50be-11e7-80e4-00155d01a1ce");
            put("name", "Предприниматель «Примерова А.Б.»");
            put("totalAmount", 0.01);
            put("totalCurrent", 0);
            put("totalOverdueB1", 0);
            put("totalOverdueB1B2", 0);
            put("totalOverdueB2", 0.01);

            // subRows holds a list from Arrays.asList, which is fixed-size: set works, but add or
            // remove throws UnsupportedOperationException.
            put("subRows", Arrays.asList(
                new HashMap<Object, Object>() {{
                    put("counterpartyGuid", "c4a8dc05-50be-11e7-80e4-00155d01a1ce");
                    put("name", "№ 127 от 04.10.2017, 55696.09 RUB");
                    put("totalAmount", 55696);
                    put("totalCurrent", 55696);
                    put("totalOverdueB1", 0);
                    put("totalOverdueB1B2", 0);
                    put("totalOverdueB2", 0);

                    // Rows can nest more than one level deep. These innermost rows carry only
                    // name, so a lookup of any numeric accessor on them returns null from get.
                    put("subRows", Arrays.asList(
                        new HashMap<Object, Object>() {{
                            put("name", "3 x ОГРОМЕННОЕ НАЗВАНИЕ НОМЕНКЛАТУРЫ, КОТОРОЕ НЕ ПОМЕЩАЕТСЯ В СТРОКЕ НАХ");
                        }},
                        new HashMap<Object, Object>() {{
                            put("name", "3 x ОГРОМЕННОЕ НАЗВАНИЕ НОМЕНКЛАТУРЫ, КОТОРОЕ НЕ ПОМЕЩАЕТСЯ В СТРОКЕ НАХ");

                        }},
                        new HashMap<Object, Object>() {{
                            put("name", "3 x ОГРОМЕННОЕ НАЗВАНИЕ НОМЕНКЛАТУРЫ, КОТОРОЕ НЕ ПОМЕЩАЕТСЯ В СТРОКЕ НАХ");
                        }}
                    ));
                }},
                new HashMap<String, Object>() {{
                    put("counterpartyGuid", "c4a8dc05-50be-11e7-80e4-00155d01a1ce");
                    put("name", "№ 127 от 04.10.2017, 1236858.09 RUB");
                    put("totalAmount", 1236858);
                    put("totalCurrent", 0);
                    put("totalOverdueB1", 0);
                    put("totalOverdueB1B2", 1236858);
                    put("totalOverdueB2", 0);
                }}
            ));
        }});

        mockTableData.add(new HashMap<Object, Object>() {{
            put("counterpartyGuid", "c4a8dc05-50be-11e7-80e4-00155d01a1ce");
            put("name", "АО «Торговый Дом Пример»");
            // The buckets again sum to the total: 616540 + 0 + 1350048 + 455980 = 2422568.
            put("totalAmount", 2422568);
            put("totalCurrent", 616540);
            put("totalOverdueB1", 0);
            put("totalOverdueB1B2", 1350048);
            put("totalOverdueB2", 455980);
            // In this row subRows holds Boolean true rather than a list, so code that reads
            // subRows has to check its type before iterating.
            put("subRows", true);
        }});

        mockTableData.add(new HashMap<Object, Object>() {{
            put("counterpartyGuid", "c4a8dc05-50be-11e7-80e4-00155d01a1ce");
            put("name", "ЗАО «Демо-Завод»");
            put("totalAmount", 0.01);
            put("totalCurrent", 0);
            put("totalOverdueB1", 0);
            put("totalOverdueB1B2", 0);
            put("totalOverdueB2", 0.01);
        }});
        // From here the first five rows repeat twice more without nested subRows, giving fifteen
        // rows in all. Names and numbers are copied from the first block.
        mockTableData.add(new HashMap<Object, Object>() {{
            put("counterpartyGuid", "c4a8dc05-50be-11e7-80e4-00155d01a1ce");
            put("name", "ТЕСТКОМ АО");
            put("totalAmount", 462503);
            put("totalCurrent", 462503);
            put("totalOverdueB1", 0);
            put("totalOverdueB1B2", 0);
            put("totalOverdueB2", 0.01);
        }});

        mockTableData.add(new HashMap<Object, Object>() {{
            put("counterpartyGuid", "c4a8dc05-50be-11e7-80e4-00155d01a1ce");
            put("name", "АО «Образец»");
            put("totalAmount", 2999388);
            put("totalCurrent", 55696);
            put("totalOverdueB1", 0);
            put("totalOverdueB1B2", 1236858);
            put("totalOverdueB2", 1706834);
        }});

        mockTableData.add(new HashMap<Object, Object>() {{
            put("counterpartyGuid", "c4a8dc05-50be-11e7-80e4-00155d01a1ce");
            put("name", "Предприниматель «Примерова А.Б.»");
            put("totalAmount", 0.01);
            put("totalCurrent", 0);
            put("totalOverdueB1", 0);
            put("totalOverdueB1B2", 0);
            put("totalOverdueB2", 0.01);
        }});

        mockTableData.add(new HashMap<Object, Object>() {{
            put("counterpartyGuid", "c4a8dc05-50be-11e7-80e4-00155d01a1ce");
            put("name", "АО «Торговый Дом Пример»");
            put("totalAmount", 2422568);
            put("totalCurrent", 616540);
            put("totalOverdueB1", 0);
            put("totalOverdueB1B2", 1350048);
            put("totalOverdueB2", 455980);
        }});

        mockTableData.add(new HashMap<Object, Object>() {{
            put("counterpartyGuid", "c4a8dc05-50be-11e7-80e4-00155d01a1ce");
            put("name", "ЗАО «Демо-Завод»");
            put("totalAmount", 0.01);
            put("totalCurrent", 0);
            put("totalOverdueB1", 0);
            put("totalOverdueB1B2", 0);
            put("totalOverdueB2", 0.01);
        }});

        // This is the third copy of the five-row block. Rows stay in insertion order, so the last
        // add below is the final row of the list.
        mockTableData.add(new HashMap<Object, Object>() {{
            put("counterpartyGuid", "c4a8dc05-50be-11e7-80e4-00155d01a1ce");
            put("name", "ТЕСТКОМ АО");
            put("totalAmount", 462503);
            put("totalCurrent", 462503);
            put("totalOverdueB1", 0);
            put("totalOverdueB1B2", 0);
            put("totalOverdueB2", 0.01);
        }});

        mockTableData.add(new HashMap<Object, Object>() {{
            put("counterpartyGuid", "c4a8dc05-50be-11e7-80e4-00155d01a1ce");
            put("name", "АО «Образец»");
            put("totalAmount", 2999388);
            put("totalCurrent", 55696);
            put("totalOverdueB1", 0);
            put("totalOverdueB1B2", 1236858);
            put("totalOverdueB2", 1706834);
        }});

        mockTableData.add(new HashMap<Object, Object>() {{
            put("counterpartyGuid", "c4a8dc05-50be-11e7-80e4-00155d01a1ce");
            put("name", "Предприниматель «Примерова А.Б.»");
            put("totalAmount", 0.01);
            put("totalCurrent", 0);
            put("totalOverdueB1", 0);
            put("totalOverdueB1B2", 0);
            put("totalOverdueB2", 0.01);
        }});

        mockTableData.add(new HashMap<Object, Object>() {{
            put("counterpartyGuid", "c4a8dc05-50be-11e7-80e4-00155d01a1ce");
            put("name", "АО «Торговый Дом Пример»");
            put("totalAmount", 2422568);
            put("totalCurrent", 616540);
            put("totalOverdueB1", 0);
            put("totalOverdueB1B2", 1350048);
            put("totalOverdueB2", 455980);
        }});

        mockTableData.add(new HashMap<Object, Object>() {{
            put("counterpartyGuid", "c4a8dc05-50be-11e7-80e4-00155d01a1ce");
            put("name", "ЗАО «Демо-Завод»");
            put("totalAmount", 0.01);
            put("totalCurrent", 0);
            put("totalOverdueB1", 0);
            put("totalOverdueB1B2", 0);
            put("totalOverdueB2", 0.01);
        }});

    }
}
