// Stand-in for Android's PDF renderer (android.graphics.pdf.PdfDocument), which has no Robolectric
// implementation. This Robolectric shadow, registered for every run in
// src/test/resources/robolectric.properties, lets EstimatePdf.build run unchanged: each page's
// Canvas records the text drawn on it, and writeTo() writes those texts at their positions into a
// plain, uncompressed PDF, so what the app computed can be read back from the file.
package com.welromex.electrician.stubs

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(PdfDocument::class)
class ShadowPdfDocument {
    private class Drawn(val x: Float, val y: Float, val size: Float, val text: String)

    private class TextCanvas : Canvas() {
        val drawn = mutableListOf<Drawn>()
        /**
         * Only this drawText overload records anything; other drawing is lost, unlike a real
         * PdfDocument page canvas, which renders everything.
         */
        override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
            drawn += Drawn(x, y, paint.textSize, text)
        }
    }

    private val pages = mutableListOf<Pair<PdfDocument.PageInfo, TextCanvas>>()

    @Implementation protected fun __constructor__() {}

    /**
     * A new page is accepted while the previous one is unfinished, whereas PdfDocument throws
     * IllegalStateException.
     */
    @Implementation protected fun startPage(info: PdfDocument.PageInfo): PdfDocument.Page {
        val canvas = TextCanvas()
        pages += info to canvas
        val make = PdfDocument.Page::class.java.getDeclaredConstructor(Canvas::class.java, PdfDocument.PageInfo::class.java)
        make.isAccessible = true
        return make.newInstance(canvas, info)
    }

    /**
     * Does nothing; PdfDocument throws if the page is not the current unfinished one.
     */
    @Implementation protected fun finishPage(page: PdfDocument.Page) {}

    @Implementation protected fun getPages(): List<PdfDocument.PageInfo> = pages.map { it.first }

    @Implementation protected fun close() {}

    @Implementation protected fun writeTo(out: OutputStream) {
        val objects = mutableListOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [${pages.indices.joinToString(" ") { "${4 + 2 * it} 0 R" }}] /Count ${pages.size} >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
        )
        pages.forEachIndexed { i, (info, canvas) ->
            val content = canvas.drawn.joinToString("") {
                "BT /F1 ${it.size} Tf ${it.x} ${info.pageHeight - it.y} Td (${escape(it.text)}) Tj ET\n"
            }
            objects += "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 ${info.pageWidth} ${info.pageHeight}] " +
                "/Resources << /Font << /F1 3 0 R >> >> /Contents ${5 + 2 * i} 0 R >>"
            objects += "<< /Length ${content.toByteArray(Charsets.ISO_8859_1).size} >>\nstream\n${content}endstream"
        }
        val pdf = ByteArrayOutputStream()
        fun put(s: String) = pdf.write(s.toByteArray(Charsets.ISO_8859_1))
        put("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body -> pdf.size().also { put("${i + 1} 0 obj\n$body\nendobj\n") } }
        val xref = pdf.size()
        put("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { put(String.format("%010d 00000 n \n", it)) }
        put("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        out.write(pdf.toByteArray())
    }

    /** A PDF literal string: Latin-1, with \, ( and ) escaped and other characters as '?'. */
    private fun escape(s: String) = s.map { if (it.code in 32..255) it else '?' }.joinToString("")
        .replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
}
