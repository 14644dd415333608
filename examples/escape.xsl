<xsl:stylesheet version="2.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:esc="java:com.brasanex.util.xsltextensions.saxon.EscapeString">
  <xsl:output method="text"/>
  <xsl:template match="/">var text = "<xsl:value-of select="esc:escapeString(string(.))"/>";
</xsl:template>
</xsl:stylesheet>
