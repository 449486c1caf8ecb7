<?xml version="1.0" encoding="UTF-8"?>
<tileset version="1.2" tiledversion="1.2.4" name="tiles" tilewidth="32" tileheight="32" tilecount="12" columns="12">
 <image source="tiles.png" width="384" height="32"/>
 <tile id="1">
  <properties>
   <property name="blocked" type="bool" value="true"/>
  </properties>
 </tile>
 <tile id="2">
  <properties>
   <property name="hurt" type="bool" value="true"/>
   <property name="spikesDir" type="int" value="0"/>
  </properties>
 </tile>
 <tile id="3"><properties><property name="function" value="start"/></properties></tile>
 <tile id="4"><properties><property name="function" value="egg"/></properties></tile>
 <tile id="5"><properties><property name="function" value="points"/></properties></tile>
 <tile id="6"><properties><property name="function" value="goal"/></properties></tile>
 <tile id="7"><properties><property name="function" value="rock"/></properties></tile>
 <tile id="8"><properties><property name="function" value="explodes"/></properties></tile>
 <tile id="9"><properties><property name="function" value="secret"/></properties></tile>
 <tile id="10"><properties><property name="function" value="secretEgg"/></properties></tile>
 <tile id="11"><properties><property name="function" value="sign"/></properties></tile>
</tileset>
