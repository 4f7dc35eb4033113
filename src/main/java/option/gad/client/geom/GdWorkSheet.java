/*
 * Worksheet that can be built from another WorkSheet by copying its area bounds and grid divide;
 * setProperties writes the bounds directly into the area fields and also passes them through
 * setArea.
 */
package option.gad.client.geom;

import alvelia.geom.WorkSheet;

/**
 * ワークシート
 */
public class GdWorkSheet extends WorkSheet {

    public GdWorkSheet() {
    }

    public GdWorkSheet(WorkSheet ws) {
        setProperties(ws);
    }

    public void setProperties(WorkSheet ws) {

        getArea().minX = ws.getArea().minX;
        getArea().minY = ws.getArea().minY;
        getArea().maxX = ws.getArea().maxX;
        getArea().maxY = ws.getArea().maxY;
        setArea(ws.getArea().minX, ws.getArea().minY, ws.getArea().maxX, ws.getArea().maxY);
        setGridDivide(ws.getGridDivide());
    }
}
