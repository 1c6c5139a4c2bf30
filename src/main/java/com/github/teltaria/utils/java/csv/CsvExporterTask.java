package com.github.teltaria.utils.java.csv;

import com.github.teltaria.utils.java.unsafe.UnsafeUtils;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;

/**
 * Writes items of one class as CSV lines: a header line of the column names first, then one line
 * per item. The header is written by the first write, or by close when no item was written.
 */
public class CsvExporterTask implements Closeable {
    private final List<CsvColumnDefine> columns;
    private final Writer writer;
    private boolean headerWritten;

    public CsvExporterTask(CsvExporter exporter, Class cls, OutputStream outputStream) {
        this(exporter, cls, new OutputStreamWriter(outputStream, exporter.getCharset()));
    }

    public CsvExporterTask(CsvExporter exporter, Class cls, Writer writer) {
        this.columns = exporter.getColumns(cls);
        this.writer = writer;
    }

    public void write(Object item) throws IOException {
        writeHeader();
        String[] cells = new String[columns.size()];
        for (int i = 0; i < cells.length; i++) {
            CsvColumnDefine column = columns.get(i);
            Object value = null;
            try {
                value = column.get(item);
            } catch (ReflectiveOperationException e) {
                UnsafeUtils.throwException(e);
            }
            cells[i] = value == null ? column.getNullValue() : column.getConventor().apply(value);
        }
        writeLine(cells);
    }

    private void writeHeader() throws IOException {
        if (headerWritten) {
            return;
        }
        headerWritten = true;
        String[] names = new String[columns.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = columns.get(i).getName();
        }
        writeLine(names);
    }

    private void writeLine(String[] cells) throws IOException {
        for (int i = 0; i < cells.length; i++) {
            if (i > 0) {
                writer.write(',');
            }
            writer.write(escape(cells[i]));
        }
        writer.write('\n');
    }

    /**
     * A cell holding a comma, a double quote or a line break is enclosed in double quotes, with
     * inner quotes doubled.
     */
    private static String escape(String cell) {
        if (cell.indexOf(',') < 0 && cell.indexOf('"') < 0 && cell.indexOf('\n') < 0 && cell.indexOf('\r') < 0) {
            return cell;
        }
        return '"' + cell.replace("\"", "\"\"") + '"';
    }

    @Override
    public void close() throws IOException {
        writeHeader();
        writer.flush();
        writer.close();
    }
}
