/*
 * Compares CSV output with exact text read back as UTF-8. It covers columns ordered by their order
 * value, null text and formats, a registered Boolean converter, quoting of special cells, and a
 * header written even when there are no rows.
 */
package com.github.teltaria.utils.java.csv;

import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import static org.junit.jupiter.api.Assertions.assertEquals;

class CsvExporterTest {

    static class Row {
        /**
         * Orders 1 to 6, with the getter taking order 2, give the header
         * name,upper,day,price,note,flag.
         */
        @CsvColumn(value = "name", order = 1)
        String name;
        @CsvColumn(value = "note", order = 5, nullValue = "-")
        String note;
        @CsvColumn(value = "day", order = 3, format = "yyyy/MM/dd")
        LocalDate day;
        /**
         * With %.2f, 3.14159 becomes 3.14 and 2 becomes 2.00.
         */
        @CsvColumn(value = "price", order = 4, format = "%.2f")
        double price;
        @CsvColumn(value = "flag", order = 6)
        Boolean flag;

        Row(String name, String note, LocalDate day, double price) {
            this.name = name;
            this.note = note;
            this.day = day;
            this.price = price;
            // flag is always true here, so every line ends in yes from the registered converter.
            this.flag = true;
        }

        @CsvColumn(value = "upper", order = 2)
        public String getUpper() {
            return name.toUpperCase();
        }
    }

    static class Empty {
        @CsvColumn("only")
        String only;
    }

    @Test
    void exportsHeaderAndOneLinePerItem() throws Exception {
        CsvExporter exporter = new CsvExporter();
        exporter.registerToStringConventor(Boolean.class, b -> (Boolean) b ? "yes" : "no");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // try-with-resources closes the task, which flushes the writer before the output is read.
        try (CsvExporterTask task = exporter.newTask(Row.class, out)) {
            task.write(new Row("ann", null, LocalDate.of(2024, 2, 9), 3.14159));
            // The note holds a comma and quotes, so its cell is enclosed in quotes and the inner
            // quotes are doubled.
            task.write(new Row("bé", "say \"hi\", then go", LocalDate.of(2023, 12, 31), 2));
        }
        assertEquals("name,upper,day,price,note,flag\n"
                        + "ann,ANN,2024/02/09,3.14,-,yes\n"
                        + "bé,BÉ,2023/12/31,2.00,\"say \"\"hi\"\", then go\",yes\n",
                out.toString(StandardCharsets.UTF_8));
    }

    @Test
    void aClassWithNoRowsStillGetsItsHeader() throws Exception {
        StringWriter writer = new StringWriter();
        // No write takes place, so close alone writes the header line.
        new CsvExporter().newTask(Empty.class, writer).close();
        assertEquals("only\n", writer.toString());
    }
}
