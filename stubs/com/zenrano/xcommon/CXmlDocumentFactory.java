// Stands in for the common library's XML document factory.
package com.zenrano.xcommon;

import java.io.File;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CXmlDocumentFactory {
	public static Document createXMLDoc(File file) {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
		} catch (Exception e) {
			throw new IllegalArgumentException("cannot read XML file " + file, e);
		}
	}

	public static NodeList getNodeObjListFromXPath(Node node, String xpath) {
		return (NodeList) evaluate(node, xpath, XPathConstants.NODESET);
	}

	public static String getNodeStringValueFromXPath(Node node, String xpath) {
		return (String) evaluate(node, xpath, XPathConstants.STRING);
	}

	private static Object evaluate(Node node, String xpath, QName type) {
		try {
			return XPathFactory.newInstance().newXPath().evaluate(xpath, node, type);
		} catch (Exception e) {
			throw new IllegalArgumentException("bad XPath " + xpath, e);
		}
	}
}
