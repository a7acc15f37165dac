Rem Stand-in placeholder for utlrp.sql of Oracle Database 12.1.0.2: the stand-in SQL session recognises it by name and applies its effect.
