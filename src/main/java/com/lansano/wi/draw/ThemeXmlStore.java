/*
 * Reads and edits a keyboard theme held as an XML DOM, turning its elements into style objects and
 * writing style objects back into elements. The constructor parses the theme once, from external
 * storage if a copy exists there and otherwise from the bundled asset, and every getter and setter
 * then runs XPath queries against that one in-memory tree. Setters change nothing on disk until
 * saveToFile writes the tree to the external-storage copy, which later openings read first. Colors
 * are read with Color.parseColor and written back through toHexColor as #AARRGGBB strings, so
 * values survive the round trip. reload deletes the external copy and reparses the asset, dropping
 * both saved and unsaved edits.
 */
package com.lansano.wi.draw;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.lansano.wi.define.keyname.QKEnglishKeyName;
import com.lansano.wi.draw.style.BackgroundStyle;
import com.lansano.wi.draw.style.BackgroundStyleType;
import com.lansano.wi.draw.style.CandidateStyle;
import com.lansano.wi.draw.style.KeyShape;
import com.lansano.wi.draw.style.KeyStyle;
import com.lansano.wi.draw.style.PinShape;
import com.lansano.wi.draw.style.PinStyle;
import com.lansano.wi.draw.style.ShadowStyle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Holds the parsed tree together with the context, skin name and file name needed to find the
 * theme file and to build the background picture path.
 */
public class ThemeXmlStore {
	/**
	 * Set by the constructor and replaced by reload; every query reaches it through
	 * getRootElement, so it must be parsed before any getter or setter is called.
	 */
	private Document document = null;
	/**
	 * Used twice: inside the default file name and inside the path of the background picture
	 * written and read for PIC backgrounds.
	 */
	private String skinName = null;
	private Context context = null;
	/**
	 * Resolved against two roots: the external storage directory for the editable copy and
	 * assets/themes for the shipped theme.
	 */
	private String fileName = null;

	public ThemeXmlStore(Context context, String skinName){
		// The default name wraps the skin name, so skin "3" opens diy_skin3.xml.
		this(context, skinName, "diy_skin" + skinName + ".xml");
	}

	/**
	 * Opens the theme file of that name, a copy on external storage first, else the one shipped
	 * in assets/themes; skinName names the theme's background picture.
	 */
	public ThemeXmlStore(Context context, String skinName, String fileName){
		this.context = context;
		this.skinName = skinName;
		this.fileName = fileName;
		// May return null when neither the external copy nor the asset can be opened; the error
		// has already been printed by then.
		InputSource source = openSourceInput();

		// Parse failures are only printed, so on failure document stays null and the three
		// color-def lookups below are skipped.
		try {
			document = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder().parse(source);
			// These three lookups run once against the tree parsed here; reload replaces the
			// document but does not look them up again, so they keep pointing into the old tree.
			colorDef1 = (Element) selectNode("/theme/color-def[@name='xxx1']",
					getRootElement());
			colorDef2 = (Element) selectNode("/theme/color-def[@name='xxx2']",
					getRootElement());
			colorDef3 = (Element) selectNode("/theme/color-def[@name='xxx3']",
					getRootElement());
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
	}

	Element colorDef1;
	Element colorDef2;
	Element colorDef3;

	/**
	 * Accepts the #RRGGBB and #AARRGGBB strings that toHexColor produces, and throws
	 * IllegalArgumentException for text it cannot read, which none of the getters catch.
	 */
	private static int parseColor(String value) {
		return Color.parseColor(value);
	}

	// Formats the color as #AARRGGBB, zero-padded to eight hex digits.
	private static String toHexColor(int color) {
		// Integer.toHexString drops leading zeros, so 0x00123456 gives "123456", padding is 2 and
		// the result is "#00123456"; an opaque color such as 0xFF00FF00 already has eight digits
		// and gives "#ff00ff00".
		String hex = Integer.toHexString(color);
		int padding = 8 - hex.length();
		for (int i = 0; i < padding; i++) {
			hex = "0" + hex;
		}
		return "#" + hex.substring(0, 2) + hex.substring(2, 4)
				+ hex.substring(4, 6) + hex.substring(6, 8);
	}

	/**
	 * Builds a fresh XPath for each query and returns the first matching node in document order,
	 * or null when nothing matches or the expression is rejected. The callers in this class cast
	 * the result to Element and use it at once, so the theme must contain every path they query.
	 */
	private static Node selectNode(String xpath, Object source) {
		XPath xPath = XPathFactory.newInstance().newXPath();
		Node node = null;
		try {
			node = (Node) xPath.evaluate(xpath, source,
					XPathConstants.NODE);
		} catch (XPathExpressionException e) {
			e.printStackTrace();
		}
		return node;
	}

	/**
	 * Builds one complete key-style element from a KeyStyle and appends it to parent;
	 * getSpecialKeyStyles reads these children back by the same name attributes. The round radius
	 * is written as the fixed 8 that every reader also assigns, and text_shadow and shape_shadow
	 * are fixed at false and true.
	 */
	private void appendKeyStyle(Element parent, KeyStyle style, String name) {
		Element keyStyleElement = document.createElement("key-style");
		keyStyleElement.setAttribute("name", name);
		Element shadowElement = document.createElement("shadow");
		Element shapeElement = document.createElement("shape");
		Element roundRadiusElement = document.createElement("width");
		Element outlineWidthElement = document.createElement("width");
		Element inlineWidthElement = document.createElement("width");
		Element textShadowElement = document.createElement("shadow");
		Element upSideTextColorElement = document.createElement("color");
		Element deepthElement = document.createElement("deepth");
		Element inlineColorElement = document.createElement("color");
		Element outlineColorElement = document.createElement("color");
		Element shapeColorElement = document.createElement("color");
		Element shadowColorElement = document.createElement("color");
		Element textColorElement = document.createElement("color");

		roundRadiusElement.setAttribute("name", "round_radius");
		roundRadiusElement.setAttribute("value",  8+ "");

		outlineWidthElement.setAttribute("name", "outline");
		outlineWidthElement.setAttribute("value", style.outlineWidth + "");

		inlineWidthElement.setAttribute("name", "inline");
		inlineWidthElement.setAttribute("value", style.inlineWidth + "");

		textShadowElement.setAttribute("name","text_shadow");
		textShadowElement.setAttribute("value","false");
		
		upSideTextColorElement.setAttribute("name","up_side_text_color");
		// A value-ref rather than a value, so every special key follows the shared
		// up_side_text_color color-def set through setPressedColors.
		upSideTextColorElement.setAttribute("value-ref", "up_side_text_color");

		shapeElement.setAttribute("value", style.shape.name());
		shadowElement.setAttribute("name", "shape_shadow");
		shadowElement.setAttribute("value", "true");
		deepthElement.setAttribute("dx", style.shadow.depth.dx + "");
		deepthElement.setAttribute("dy", style.shadow.depth.dy + "");
		deepthElement.setAttribute("radius", style.shadow.depth.radius + "");
		shapeColorElement.setAttribute("name", "shape_color");
		// The PRESSED variant points at the shared key_color_pressed color-def instead of holding
		// its own color, so setPressedColors recolors every pressed special key at once; NORMAL
		// keeps the style's own shape color.
		if (name.equals("PRESSED"))
			shapeColorElement.setAttribute("value-ref", "key_color_pressed");
		else
			shapeColorElement.setAttribute("value", toHexColor(style.shapeColor.value));
		// This color carries no name attribute; the reader finds it only by its place under the
		// shadow named shape_shadow.
		shadowColorElement.setAttribute("value", toHexColor(style.shadow.color.value));
		outlineColorElement.setAttribute("name", "outline");
		outlineColorElement.setAttribute("value", toHexColor(style.outlineColor.value));
		inlineColorElement.setAttribute("name", "inline");
		inlineColorElement.setAttribute("value", toHexColor(style.inlineColor.value));
		textColorElement.setAttribute("name", "text_color");
		textColorElement.setAttribute("value", toHexColor(style.textColor.value));
		
		keyStyleElement.appendChild(roundRadiusElement);
		keyStyleElement.appendChild(outlineWidthElement);
		keyStyleElement.appendChild(inlineWidthElement);
		keyStyleElement.appendChild(textShadowElement);
		keyStyleElement.appendChild(upSideTextColorElement);
		keyStyleElement.appendChild(shapeElement);
		keyStyleElement.appendChild(shapeColorElement);
		// The depth and shadow color are nested inside the shadow element, matching the
		// shadow[@name='shape_shadow']/deepth and /color paths that getSpecialKeyStyles queries.
		shadowElement.appendChild(deepthElement);
		shadowElement.appendChild(shadowColorElement);
		keyStyleElement.appendChild(shadowElement);
		keyStyleElement.appendChild(outlineColorElement);
		keyStyleElement.appendChild(inlineColorElement);
		keyStyleElement.appendChild(textColorElement);
		parent.appendChild(keyStyleElement);
	}
	
	
	/**
	 * Serializes the given node as indented UTF-8 through an identity Transformer, to the file at
	 * path or to System.out when path is null. Failures are printed rather than thrown, so a
	 * caller cannot tell whether the file was written.
	 */
	public static void writeXml(Node document, String path) {
		Log.d("`1", "output "+path);
		TransformerFactory transformerFactory = TransformerFactory
				.newInstance();
		FileOutputStream out = null;
		try {
			Transformer transformer = transformerFactory.newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING, "utf-8");
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");

			DOMSource domSource = new DOMSource();
			domSource.setNode(document);
			StreamResult result = new StreamResult();
			if (path == null)
				result.setOutputStream(System.out);
			else {
				{
					// Opening the stream creates or truncates the file before the transform runs,
					// so a failed transform can leave it empty or partly written.
					out = new FileOutputStream(path);
					result.setOutputStream(out);
				}
			}
			transformer.transform(domSource, result);
		} catch (TransformerConfigurationException e) {
			e.printStackTrace();
		} catch (TransformerException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			// the file is closed whether or not the transform succeeded
			try {
				if (out != null)
					out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		Log.d("`1", "end output");
	}
	
	/**
	 * Same pattern as selectNode but returns every match; it returns null when the expression is
	 * rejected.
	 */
	private static NodeList selectNodes(String path, Object source) {
		XPath xPath = XPathFactory.newInstance().newXPath();
		NodeList list = null;
		try {
			list = (NodeList) xPath.evaluate(path, source,
					XPathConstants.NODESET);
		} catch (XPathExpressionException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Writes the two shared color-defs that appendKeyStyle's PRESSED and up_side_text_color
	 * references point at; both color-defs must already exist in the theme.
	 */
	private void setPressedColorValues(int pressedColor, int upSideTextColor) {
		Element key_color_pressed = (Element) selectNode(
				"/theme/color-def[@name='key_color_pressed']",
				getRootElement());
		Element up_side_text_color = (Element) selectNode(
				"/theme/color-def[@name='up_side_text_color']",
				getRootElement());
		key_color_pressed.setAttribute("value", toHexColor(pressedColor));
		up_side_text_color.setAttribute("value",
				toHexColor(upSideTextColor));
	}

	/**
	 * Replaces all special elements with one per map entry, except SHIFT, which is written into
	 * the shift_key key-style-def in place. For key "A" the element gets the name
	 * "QK_CH_A,QK_EN_A", which getSpecialKeyStyles later cuts back to "A".
	 */
	private void writeSpecialKeyStyles(ArrayMap<String, KeyStyle> styles) {
		Element rootElement = getRootElement();
		// Existing special elements are removed first so the ones written below replace them
		// instead of adding to them.
		NodeList specialNodes = selectNodes("/theme/special", rootElement);
		for (int i = 0; i < specialNodes.getLength(); ++i)
			rootElement.removeChild(specialNodes.item(i));
		for (Map.Entry<String, KeyStyle> entry : styles.entrySet()) {
			// The shift key keeps its own definition in the theme rather than a special element,
			// and getSpecialKeyStyles reads it back from there.
			if (entry.getKey().equals(QKEnglishKeyName.SHIFT.name())) {
				writeShiftKeyStyle(entry.getValue());
				continue;
			}
			Element special = document.createElement("special");
			special.setAttribute("name", "QK_CH_" + entry.getKey() + ",QK_EN_"
					+ entry.getKey());
			// Size 2 matches the two key-style children, NORMAL and PRESSED, appended below.
			special.setAttribute("size", "2");
			// NORMAL must be appended before PRESSED: the readers take the first key-style match
			// in document order, so getSpecialKeyStyles reads the NORMAL colors.
			appendKeyStyle(special, entry.getValue(), "NORMAL");
			appendKeyStyle(special, entry.getValue(), "PRESSED");
			rootElement.appendChild(special);
		}
	}

	/**
	 * Rebuilds the background element for the given style type. COLOR stores the color in the
	 * background_color color-def and links to it by value-ref; PIC stores only the expected
	 * picture path and does not write the picture itself. Any other type leaves the background
	 * empty with its old type attribute.
	 */
	private void writeBackgroundStyle(BackgroundStyle style) {
		Element backgroundElement = (Element) selectNode(
				"/theme/background", getRootElement());
		NodeList nodes = backgroundElement.getChildNodes();
		// The child list is live, so remove from the end.
		for (int i = nodes.getLength() - 1; i >= 0; --i)
			backgroundElement.removeChild(nodes.item(i));
		if (style.type == BackgroundStyleType.COLOR) {
			Element background_color = (Element) selectNode(
					"/theme/color-def[@name='background_color']",
					getRootElement());
			background_color.setAttribute("value", toHexColor(style.color.value));
			Element colorElement = document.createElement("color");
			colorElement.setAttribute("value-ref", "background_color");
			backgroundElement.appendChild(colorElement);
			backgroundElement.setAttribute("type", "COLOR");
		} else if (style.type == BackgroundStyleType.PIC) {
			Element picElement = document.createElement("pic");
			picElement.setAttribute("value",
					context.getFilesDir() + "/dict/diyPic" + skinName +".jpg");
			backgroundElement.appendChild(picElement);
			backgroundElement.setAttribute("type", "PIC");
		}
	}

	/**
	 * Updates the general key definition and its shared color-defs in place; it writes neither the
	 * round radius nor the up-side text color, which setPressedColors covers. The key-style-def
	 * paths here match the shift_key definition too, and selectNode takes the first match, so the
	 * general definition must come before shift_key in the theme.
	 */
	private void writeKeyStyle(KeyStyle style) {
		Element shapeElement = (Element) selectNode(
				"/theme/key-style-def/shape", getRootElement());
		Element key_color_normal = (Element) selectNode(
				"/theme/color-def[@name='key_color_normal']",
				getRootElement());
		Element shadow_color = (Element) selectNode(
				"/theme/color-def[@name='shadow']",
				getRootElement());
		Element deepthElement = (Element) selectNode(
				"/theme/key-style-def/shadow/deepth", getRootElement());

		Element inline_color = (Element) selectNode(
				"/theme/color-def[@name='inline']",
				getRootElement());
		Element outline_color = (Element) selectNode(
				"/theme/color-def[@name='outline']",
				getRootElement());
		Element text_color = (Element) selectNode(
				"/theme/color-def[@name='text_color']",
				getRootElement());

		Element inlineWidthElement = (Element) selectNode(
				"/theme/key-style-def/width[@name='inline']", getRootElement());
		Element outlineWidthElement = (Element) selectNode(
				"/theme/key-style-def/width[@name='outline']", getRootElement());

		key_color_normal.setAttribute("value", toHexColor(style.shapeColor.value));
		shadow_color.setAttribute("value", toHexColor(style.shadow.color.value));
		deepthElement.setAttribute("dx", style.shadow.depth.dx + "");
		deepthElement.setAttribute("dy", style.shadow.depth.dy + "");
		deepthElement.setAttribute("radius", style.shadow.depth.radius + "");
		inline_color.setAttribute("value", toHexColor(style.inlineColor.value));
		outline_color.setAttribute("value", toHexColor(style.outlineColor.value));
		text_color.setAttribute("value", toHexColor(style.textColor.value));
		shapeElement.setAttribute("value", style.shape.name());

		inlineWidthElement.setAttribute("value",  style.inlineWidth + "");
		outlineWidthElement.setAttribute("value", style.outlineWidth + "");
	}

	/**
	 * Updates the pin definition in place. Unlike key shadows, the pin shadow depth is one value
	 * attribute rather than dx, dy and radius.
	 */
	private void writePinStyle(PinStyle style) {
		Element deepthElement = (Element) selectNode(
				"/theme/pin-def/shadow/deepth", getRootElement());
		Element shapeElement = (Element) selectNode("/theme/pin-def/shape",
				getRootElement());
		Element shape_color = (Element) selectNode(
				"/theme/pin-def/color[@name='shape_color']", getRootElement());
		Element text_color = (Element) selectNode(
				"/theme/pin-def/color[@name='text_color']", getRootElement());
		Element shadow_color = (Element) selectNode("/theme/pin-def/shadow/color", getRootElement());
		shadow_color.setAttribute("value", toHexColor(style.shadow.color.value));
		shapeElement.setAttribute("value", style.shape.name());
		deepthElement.setAttribute("value", style.shadow.depth.value + "");
		shape_color.setAttribute("value", toHexColor(style.shapeColor.value));
		text_color.setAttribute("value", toHexColor(style.textColor.value));
	}

	/**
	 * Same fields as writeKeyStyle, but every path is narrowed to the key-style-def named
	 * shift_key, and all its colors sit inside that definition rather than in shared color-defs.
	 */
	private void writeShiftKeyStyle(KeyStyle style) {
		Element shapeElement = (Element) selectNode(
				"/theme/key-style-def[@name='shift_key']/shape", getRootElement());
		Element shape_color = (Element) selectNode(
				"/theme/key-style-def[@name='shift_key']/color[@name='shape_color']",
				getRootElement());
		Element shadow_color = (Element) selectNode(
				"/theme/key-style-def[@name='shift_key']/shadow/color",
				getRootElement());
		Element deepthElement = (Element) selectNode(
				"/theme/key-style-def[@name='shift_key']/shadow/deepth", getRootElement());

		Element inline_color = (Element) selectNode(
				"/theme/key-style-def[@name='shift_key']/color[@name='inline']",
				getRootElement());
		Element outline_color = (Element) selectNode(
				"/theme/key-style-def[@name='shift_key']/color[@name='outline']",
				getRootElement());
		Element text_color = (Element) selectNode(
				"/theme/key-style-def[@name='shift_key']/color[@name='text_color']",
				getRootElement());

		Element inlineWidthElement = (Element) selectNode(
				"/theme/key-style-def[@name='shift_key']/width[@name='inline']", getRootElement());
		Element outlineWidthElement = (Element) selectNode(
				"/theme/key-style-def[@name='shift_key']/width[@name='outline']", getRootElement());

		shape_color.setAttribute("value", toHexColor(style.shapeColor.value));
		shadow_color.setAttribute("value", toHexColor(style.shadow.color.value));
		deepthElement.setAttribute("dx", style.shadow.depth.dx + "");
		deepthElement.setAttribute("dy", style.shadow.depth.dy + "");
		deepthElement.setAttribute("radius", style.shadow.depth.radius + "");
		inline_color.setAttribute("value", toHexColor(style.inlineColor.value));
		outline_color.setAttribute("value", toHexColor(style.outlineColor.value));
		text_color.setAttribute("value", toHexColor(style.textColor.value));
		shapeElement.setAttribute("value", style.shape.name());

		inlineWidthElement.setAttribute("value",  style.inlineWidth + "");
		outlineWidthElement.setAttribute("value", style.outlineWidth + "");
	}
	
	/**
	 * The external-storage copy, which saveToFile writes, wins over the shipped asset, so once a
	 * theme has been saved later openings read the edited version. Returns null if the chosen
	 * source cannot be opened.
	 */
	private InputSource openSourceInput(){
		String skinpath = "themes/" + fileName;
		String path = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/" + fileName;
		InputSource source = null;
		try {
			File file = new File(path);
			if (file.exists()) {
				source = new InputSource(new FileInputStream(file));
			} else {
				source = new InputSource(context.getAssets().open(skinpath));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return source;
	}
	private Element getRootElement() {
		return document.getDocumentElement();
	}

	/**
	 * Mirror of writeShiftKeyStyle: reads the shift_key definition into a new KeyStyle, with
	 * offset-style shadow depth and the fixed radius of 8. Missing elements or unparsable numbers
	 * and colors raise exceptions that are not caught here.
	 */
	private KeyStyle readShiftKeyStyle() {
		KeyStyle style = new KeyStyle();
		style.shadow = new ShadowStyle();
		style.shadow.depth.useOffset = true;
		Element shapeElement = (Element) selectNode(
				"/theme/key-style-def[@name='shift_key']/shape", getRootElement());
		Element shape_color = (Element) selectNode(
				"/theme/key-style-def[@name='shift_key']/color[@name='shape_color']",
				getRootElement());
		Element shadow_color = (Element) selectNode(
				"/theme/key-style-def[@name='shift_key']/shadow/color",
				getRootElement());
		Element deepthElement = (Element) selectNode(
				"/theme/key-style-def[@name='shift_key']/shadow/deepth", getRootElement());

		Element inline_color = (Element) selectNode(
				"/theme/key-style-def[@name='shift_key']/color[@name='inline']",
				getRootElement());
		Element outline_color = (Element) selectNode(
				"/theme/key-style-def[@name='shift_key']/color[@name='outline']",
				getRootElement());
		Element text_color = (Element) selectNode(
				"/theme/key-style-def[@name='shift_key']/color[@name='text_color']",
				getRootElement());

		Element inlineWidthElement = (Element) selectNode(
				"/theme/key-style-def[@name='shift_key']/width[@name='inline']", getRootElement());
		Element outlineWidthElement = (Element) selectNode(
				"/theme/key-style-def[@name='shift_key']/width[@name='outline']", getRootElement());

		style.shapeColor.value = parseColor(shape_color.getAttribute("value"));
		style.shadow.color.value = parseColor(shadow_color.getAttribute("value"));
		style.shadow.depth.dx = Integer.valueOf(deepthElement.getAttribute("dx"));
		style.shadow.depth.dy = Integer.valueOf(deepthElement.getAttribute("dy"));
		style.shadow.depth.radius = Integer.valueOf(deepthElement.getAttribute("radius"));
		style.inlineColor.value = parseColor(inline_color.getAttribute("value"));
		style.outlineColor.value = parseColor(outline_color.getAttribute("value"));
		style.textColor.value = parseColor(text_color.getAttribute("value"));
		style.shape = KeyShape.valueOf(shapeElement.getAttribute("value"));
		style.outlineWidth = Integer.valueOf(outlineWidthElement.getAttribute("value"));
		style.roundRadius = 8;
		style.inlineWidth = Integer.valueOf(inlineWidthElement.getAttribute("value"));
		
		return style;
	}

	/**
	 * Reads seven candidate-bar colors; background, downLine and upLine have no elements of their
	 * own here and are copied from the button fill and button outline colors.
	 */
	public CandidateStyle getCandidateStyle() {
		CandidateStyle style = new CandidateStyle();
		Element grid_line = (Element) selectNode(
				"/theme/candidate/color[@name='grid_line']", getRootElement());
		Element grid_in_normal = (Element) selectNode(
				"/theme/candidate/color[@name='grid_in_normal']", getRootElement());
		Element grid_text = (Element) selectNode(
				"/theme/candidate/color[@name='grid_text']", getRootElement());

		Element button_color_normal = (Element) selectNode(
				"/theme/candidate/color[@name='button_color_normal']",
				getRootElement());
		Element button_text_color_normal = (Element) selectNode(
				"/theme/candidate/color[@name='button_text_color_normal']",
				getRootElement());
		Element button_text_color_pressed = (Element) selectNode(
				"/theme/candidate/color[@name='button_text_color_pressed']",
				getRootElement());
		Element button_out_line = (Element) selectNode(
				"/theme/candidate/color[@name='button_out_line']",
				getRootElement());

        style.gridInNormal.value = parseColor(grid_in_normal.getAttribute("value"));
		style.gridLine.value = parseColor(grid_line.getAttribute("value"));
		style.gridText.value = parseColor(grid_text.getAttribute("value"));
		style.buttonColorNormal.value = parseColor(button_color_normal.getAttribute("value"));
		style.buttonTextColorNormal.value = parseColor(button_text_color_normal.getAttribute("value"));
		style.buttonTextColorPressed.value = parseColor(button_text_color_pressed.getAttribute("value"));
		style.buttonOutLine.value = parseColor(button_out_line.getAttribute("value"));
		// With a button_color_normal of #ffeeeeee, both buttonColorNormal and background come out
		// as that same color.
		style.background.value = parseColor(button_color_normal.getAttribute("value"));
		style.downLine.value = parseColor(button_out_line.getAttribute("value"));
		style.upLine.value = parseColor(button_out_line.getAttribute("value"));
		return style;
	}

	/**
	 * The public setters below delegate to the private writers; none of them saves, so saveToFile
	 * must follow for the change to reach disk.
	 */
	public void setPressedColors(int pressedColor, int upSideTextColor) {
		setPressedColorValues(pressedColor, upSideTextColor);
	}

	public void setSpecialKeyStyles(ArrayMap<String, KeyStyle> styles) {
		writeSpecialKeyStyles(styles);
	}

	public void setBackgroundStyle(BackgroundStyle style) {
		writeBackgroundStyle(style);
	}

	/**
	 * Writes ten candidate colors derived from only three of the style's fields: gridLine fills
	 * grid_line, button_out_line, down_line and up_line; gridInNormal fills grid_in_normal,
	 * button_color_normal and background; gridText fills grid_text and both button text colors.
	 * With a gridLine of 0xFF000000, all four line entries become "#ff000000", and
	 * getCandidateStyle afterwards returns buttonOutLine equal to gridLine.
	 */
	public void setCandidateStyle(CandidateStyle style) {
		Element grid_line = (Element) selectNode(
				"/theme/candidate/color[@name='grid_line']", getRootElement());
		Element grid_in_normal = (Element) selectNode(
				"/theme/candidate/color[@name='grid_in_normal']", getRootElement());
		Element grid_text = (Element) selectNode(
				"/theme/candidate/color[@name='grid_text']", getRootElement());

		Element button_color_normal = (Element) selectNode(
				"/theme/candidate/color[@name='button_color_normal']",
				getRootElement());
		Element button_text_color_normal = (Element) selectNode(
				"/theme/candidate/color[@name='button_text_color_normal']",
				getRootElement());
		Element button_text_color_pressed = (Element) selectNode(
				"/theme/candidate/color[@name='button_text_color_pressed']",
				getRootElement());
		Element button_out_line = (Element) selectNode(
				"/theme/candidate/color[@name='button_out_line']",
				getRootElement());

		Element background = (Element) selectNode(
				"/theme/candidate/color[@name='background']", getRootElement());
		Element down_line = (Element) selectNode(
				"/theme/candidate/color[@name='down_line']", getRootElement());
		Element up_line = (Element) selectNode(
				"/theme/candidate/color[@name='up_line']", getRootElement());

		grid_line.setAttribute("value", toHexColor(style.gridLine.value));
		grid_in_normal.setAttribute("value", toHexColor(style.gridInNormal.value));
		grid_text.setAttribute("value", toHexColor(style.gridText.value));
		button_color_normal.setAttribute("value", toHexColor(style.gridInNormal.value));
		button_text_color_normal.setAttribute("value", toHexColor(style.gridText.value));
		button_text_color_pressed.setAttribute("value", toHexColor(style.gridText.value));
		button_out_line.setAttribute("value", toHexColor(style.gridLine.value));
		background.setAttribute("value", toHexColor(style.gridInNormal.value));
		down_line.setAttribute("value", toHexColor(style.gridLine.value));
		up_line.setAttribute("value", toHexColor(style.gridLine.value));
	}

	public void setKeyStyle(KeyStyle style) {
		writeKeyStyle(style);
	}

	public void setPinStyle(PinStyle style) {
		writePinStyle(style);
	}

	/**
	 * Builds a KeyStyle from the general key definition and the shared color-defs, including the
	 * up-side text color that setPressedColors writes. As in writeKeyStyle, the unnamed
	 * key-style-def paths take the first definition in document order.
	 */
	public KeyStyle getKeyStyle() {
		KeyStyle style = new KeyStyle();
		style.shadow = new ShadowStyle();
		style.shadow.depth.useOffset = true;
		Element shapeElement = (Element) selectNode(
				"/theme/key-style-def/shape", getRootElement());
		Element key_color_normal = (Element) selectNode(
				"/theme/color-def[@name='key_color_normal']", getRootElement());
		Element shadow_color = (Element) selectNode(
				"/theme/color-def[@name='shadow']", getRootElement());
		Element deepthElement = (Element) selectNode(
				"/theme/key-style-def/shadow/deepth", getRootElement());

		Element inline_color = (Element) selectNode(
				"/theme/color-def[@name='inline']", getRootElement());
		Element outline_color = (Element) selectNode(
				"/theme/color-def[@name='outline']", getRootElement());
		Element text_color = (Element) selectNode(
				"/theme/color-def[@name='text_color']", getRootElement());
		Element up_side_text_color = (Element) selectNode(
				"/theme/color-def[@name='up_side_text_color']", getRootElement());

		Element inlineWidthElement = (Element) selectNode(
				"/theme/key-style-def/width[@name='inline']", getRootElement());
		Element outlineWidthElement = (Element) selectNode(
				"/theme/key-style-def/width[@name='outline']", getRootElement());
		style.shapeColor.value = parseColor(key_color_normal.getAttribute("value"));
		style.shadow.color.value = parseColor(shadow_color.getAttribute("value"));
		style.shadow.depth.dx = Integer.valueOf(deepthElement.getAttribute("dx"));
		style.shadow.depth.dy = Integer.valueOf(deepthElement.getAttribute("dy"));
		style.shadow.depth.radius = Integer.valueOf(deepthElement.getAttribute("radius"));
		style.inlineColor.value = parseColor(inline_color.getAttribute("value"));
		style.outlineColor.value = parseColor(outline_color.getAttribute("value"));
		style.textColor.value = parseColor(text_color.getAttribute("value"));
		style.upSideTextColor.value = parseColor(up_side_text_color.getAttribute("value"));
		style.shape = KeyShape.valueOf(shapeElement.getAttribute("value"));
		style.outlineWidth = Integer.valueOf(outlineWidthElement.getAttribute("value"));
		style.roundRadius = 8;
		style.inlineWidth = Integer.valueOf(inlineWidthElement.getAttribute("value"));
		return style;
	}

	/**
	 * Pin shadows use a single depth value, hence useOffset is false here while key styles set it
	 * to true.
	 */
	public PinStyle getPinStyle() {
		PinStyle style = new PinStyle();
		style.shadow = new ShadowStyle();
		style.shadow.depth.useOffset = false;
		Element shapeElement = (Element) selectNode("/theme/pin-def/shape",
				getRootElement());
		Element shape_color = (Element) selectNode(
				"/theme/pin-def/color[@name='shape_color']", getRootElement());
		Element shadow_color = (Element) selectNode(
				"/theme/pin-def/shadow/color", getRootElement());
		Element deepthElement = (Element) selectNode(
				"/theme/pin-def/shadow/deepth", getRootElement());
		Element text_color = (Element) selectNode(
				"/theme/pin-def/color[@name='text_color']", getRootElement());
		style.shapeColor.value = parseColor(shape_color.getAttribute("value"));
		style.shadow.color.value = parseColor(shadow_color.getAttribute("value"));
		style.shadow.depth.value = Integer.valueOf(deepthElement.getAttribute("value"));
		style.textColor.value = parseColor(text_color.getAttribute("value"));
		style.shape = PinShape.valueOf(shapeElement.getAttribute("value"));
		style.roundRadius = 8;
		
		return style;
	}

	/**
	 * Returns one style per special element, keyed by the text between the six-character prefix
	 * and the first comma, then adds the shift key's style under SHIFT, overwriting any special
	 * element whose key was also SHIFT.
	 */
	public ArrayMap<String, KeyStyle> getSpecialKeyStyles() {
		ArrayMap<String, KeyStyle> map = new ArrayMap<String, KeyStyle>();
		NodeList specialNodes = selectNodes("/theme/special", getRootElement());
		for (int i = 0; i < specialNodes.getLength(); ++i) {
			Node specialNode = specialNodes.item(i);
			String specialNodeName = ((Element) specialNode)
					.getAttribute("name");
			int index = specialNodeName.indexOf(',');
			// Takes the key from a name shaped as "QK_CH_A,QK_EN_A": the comma is at 7, so
			// substring(6, 7) gives "A". A name without a comma gives an index of -1 and substring
			// throws.
			String key = specialNodeName.substring(6, index);
			KeyStyle style = new KeyStyle();
			style.shadow = new ShadowStyle();
			// The child:: paths match every key-style under this special, and selectNode takes the
			// first, which writeSpecialKeyStyles makes the NORMAL style; PRESSED values are not
			// read.
			Element shapeElement = (Element) selectNode(
					"child::key-style/shape", specialNode);
			Element shape_color = (Element) selectNode(
					"child::key-style/color[@name='shape_color']", specialNode);

			Element deepthElement = (Element) selectNode(
					"child::key-style/shadow[@name='shape_shadow']/deepth",
					specialNode);
			Element shadow_color = (Element) selectNode(
					"child::key-style/shadow[@name='shape_shadow']/color",
					specialNode);
			Element inline_color = (Element) selectNode(
					"child::key-style/color[@name='inline']", specialNode);
			Element outline_color = (Element) selectNode(
					"child::key-style/color[@name='outline']", specialNode);
			Element text_color = (Element) selectNode(
					"child::key-style/color[@name='text_color']", specialNode);

			Element inlineWidthElement = (Element) selectNode(
					"child::key-style/width[@name='inline']", specialNode);
			Element outlineWidthElement = (Element) selectNode(
					"child::key-style/width[@name='outline']", specialNode);

			// The PRESSED shape color is a value-ref without a value, and it is skipped only
			// because the NORMAL style is matched first.
			style.shapeColor.value = parseColor(shape_color.getAttribute("value"));
			style.shadow.color.value = parseColor(shadow_color.getAttribute("value"));
			style.inlineColor.value = parseColor(inline_color.getAttribute("value"));
			style.outlineColor.value = parseColor(outline_color.getAttribute("value"));
			style.textColor.value = parseColor(text_color.getAttribute("value"));
			style.shape = KeyShape.valueOf(shapeElement.getAttribute("value"));
			style.shadow.depth.dx = Integer.valueOf(deepthElement.getAttribute("dx"));
			style.shadow.depth.dy = Integer.valueOf(deepthElement.getAttribute("dy"));
			style.shadow.depth.radius = Integer.valueOf(deepthElement.getAttribute("radius"));
			style.shadow.depth.useOffset = true;
			style.roundRadius = 8;
			style.inlineWidth = Integer.valueOf(inlineWidthElement.getAttribute("value"));
			style.outlineWidth = Integer.valueOf(outlineWidthElement.getAttribute("value"));
			map.put(key, style);
		}
		map.put(QKEnglishKeyName.SHIFT .name(), readShiftKeyStyle());
		return map;
	}

	/**
	 * Element 0 is the pressed key color and element 1 the up-side text color, the same order as
	 * setPressedColors takes its arguments.
	 */
	public int[] getPressedColors() {
		Element key_color_pressed = (Element) selectNode(
				"/theme/color-def[@name='key_color_pressed']", getRootElement());
		Element up_side_text_color = (Element) selectNode(
				"/theme/color-def[@name='up_side_text_color']",
				getRootElement());
		return new int[] { parseColor(key_color_pressed.getAttribute("value")),
				parseColor(up_side_text_color.getAttribute("value")) };
	}

	public BackgroundStyle getBackgroundStyle() {
		BackgroundStyle style = new BackgroundStyle();
		Element backgroundElement = (Element) selectNode(
				"/theme/background", getRootElement());
		// A type attribute other than COLOR or PIC, including a missing one, returns the style
		// with its defaults untouched.
		if (backgroundElement.getAttribute("type").equals("COLOR")) {
			style.type = BackgroundStyleType.COLOR;
			Element background_color = (Element) selectNode(
					"/theme/color-def[@name='background_color']",
					getRootElement());
			style.color.value = parseColor(background_color.getAttribute("value"));
		} else if (backgroundElement.getAttribute("type").equals("PIC")) {
			style.type = BackgroundStyleType.PIC;
			// The path is rebuilt from the skin name rather than read from the pic element that
			// writeBackgroundStyle stored.
			style.picPath = context.getFilesDir() + "/dict/diyPic"+skinName+".jpg";
		}
		return style;
	}

	/**
	 * Writes to the same path that openSourceInput checks first, so the next construction of this
	 * theme reads the saved copy.
	 */
	public void saveToFile() {
		writeXml(getRootElement(), Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/" + fileName);
	}
	
	/**
	 * Deleting the external copy before reopening forces openSourceInput back to the shipped
	 * asset, so the theme returns to its bundled state. On a parse failure the exception is only
	 * printed and document is left as it was.
	 */
	public void reload(){
		String path = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/" + fileName;
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		} 
		InputSource source = openSourceInput();
		try {
			this.document = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder().parse(source);
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
	}
}
